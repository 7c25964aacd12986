/*
 * Holds layout identifiers as public static int fields on a class that has no methods, so callers
 * read them by class name. There are two groups. The LAYOUT_ fields are each initialised to the
 * integer spelled in its own name. The symbolic fields copy their values from
 * com.selviro.lenyes.R.layout when the class is first initialised. No field is final, so javac
 * does not inline them into callers, and an assignment from anywhere changes the value every later
 * reader gets.
 */
package app.res;

/**
 * Declared abstract, so it cannot be created with new; every use goes through the class name and
 * the static fields.
 */
public abstract class LayoutIds {
	/**
	 * Each LAYOUT_ value equals the digits in its name, for example LAYOUT_2131492892 holds
	 * 2131492892. The sequence has gaps, so no field's value can be computed from another's by
	 * adding an offset.
	 */
	public static int LAYOUT_2131492892 = 2131492892;
	public static int LAYOUT_2131492893 = 2131492893;
	public static int LAYOUT_2131492894 = 2131492894;
	public static int LAYOUT_2131492895 = 2131492895;
	public static int LAYOUT_2131492896 = 2131492896;
	public static int LAYOUT_2131492897 = 2131492897;
	public static int LAYOUT_2131492898 = 2131492898;
	public static int LAYOUT_2131492899 = 2131492899;
	public static int LAYOUT_2131492900 = 2131492900;
	public static int LAYOUT_2131492901 = 2131492901;
	public static int LAYOUT_2131492902 = 2131492902;
	public static int LAYOUT_2131492903 = 2131492903;
	public static int LAYOUT_2131492904 = 2131492904;
	public static int LAYOUT_2131492905 = 2131492905;
	public static int LAYOUT_2131492906 = 2131492906;
	public static int LAYOUT_2131492907 = 2131492907;
	public static int LAYOUT_2131492908 = 2131492908;
	public static int LAYOUT_2131492909 = 2131492909;
	public static int LAYOUT_2131492910 = 2131492910;
	public static int LAYOUT_2131492911 = 2131492911;
	public static int LAYOUT_2131492912 = 2131492912;
	public static int LAYOUT_2131492913 = 2131492913;
	public static int LAYOUT_2131492914 = 2131492914;
	public static int LAYOUT_2131492915 = 2131492915;
	public static int LAYOUT_2131492916 = 2131492916;
	public static int LAYOUT_2131492917 = 2131492917;
	public static int LAYOUT_2131492918 = 2131492918;
	/**
	 * The run jumps from 2131492918 to 2131492935, skipping sixteen values that have no field
	 * here.
	 */
	public static int LAYOUT_2131492935 = 2131492935;
	public static int LAYOUT_2131492936 = 2131492936;
	public static int LAYOUT_2131492937 = 2131492937;
	public static int LAYOUT_2131492938 = 2131492938;
	public static int LAYOUT_2131492939 = 2131492939;
	public static int LAYOUT_2131492940 = 2131492940;
	public static int LAYOUT_2131492948 = 2131492948;
	public static int LAYOUT_2131492949 = 2131492949;
	public static int LAYOUT_2131492950 = 2131492950;
	public static int LAYOUT_2131492951 = 2131492951;
	public static int LAYOUT_2131492952 = 2131492952;
	/**
	 * 2131492953 is skipped between LAYOUT_2131492952 and LAYOUT_2131492954.
	 */
	public static int LAYOUT_2131492954 = 2131492954;
	public static int LAYOUT_2131492955 = 2131492955;
	public static int LAYOUT_2131492956 = 2131492956;
	public static int LAYOUT_2131492957 = 2131492957;
	public static int LAYOUT_2131492958 = 2131492958;
	public static int LAYOUT_2131492959 = 2131492959;
	public static int LAYOUT_2131492960 = 2131492960;
	/**
	 * The next value after 2131492960 is 2131493028, so the final six fields form separate small
	 * runs.
	 */
	public static int LAYOUT_2131493028 = 2131493028;
	public static int LAYOUT_2131493029 = 2131493029;
	public static int LAYOUT_2131493030 = 2131493030;
	/**
	 * Between 2131493030 and 2131493058, and again after 2131493058, values are skipped.
	 */
	public static int LAYOUT_2131493058 = 2131493058;
	public static int LAYOUT_2131493061 = 2131493061;
	public static int LAYOUT_2131493062 = 2131493062;

	// Symbolic names the code reads, set from the R class that aapt generates.
	public static int activity_login = com.selviro.lenyes.R.layout.activity_login;
	/**
	 * From here on, values come from R.layout rather than from literals. They therefore follow
	 * whatever numbers the current build assigns and cannot be compared with the LAYOUT_ literals
	 * above by reading the source.
	 */
	public static int dialog_confirm = com.selviro.lenyes.R.layout.dialog_confirm;
	public static int activity_home = com.selviro.lenyes.R.layout.activity_home;
	public static int activity_forget_password = com.selviro.lenyes.R.layout.activity_forget_password;
	public static int activity_register = com.selviro.lenyes.R.layout.activity_register;
	public static int view_eq_seek_bar = com.selviro.lenyes.R.layout.view_eq_seek_bar;
	public static int fragment_device_list = com.selviro.lenyes.R.layout.fragment_device_list;
	public static int device_item = com.selviro.lenyes.R.layout.device_item;
	/**
	 * device_item_alt reads the same R.layout.device_item as device_item, so the two fields start
	 * with equal values. A check against either name matches the other unless one of them is
	 * reassigned.
	 */
	public static int device_item_alt = com.selviro.lenyes.R.layout.device_item;
	public static int activity_scan = com.selviro.lenyes.R.layout.activity_scan;
	public static int dialog_device_popup = com.selviro.lenyes.R.layout.dialog_device_popup;
	public static int dialog_loading = com.selviro.lenyes.R.layout.dialog_loading;
	/**
	 * profile resolves to R.layout.activity_device_type, not to a layout named profile. Field and
	 * resource names differ here and in several fields below.
	 */
	public static int profile = com.selviro.lenyes.R.layout.activity_device_type;
	public static int fragment_settings = com.selviro.lenyes.R.layout.fragment_settings;
	public static int activity_privacy = com.selviro.lenyes.R.layout.activity_privacy;
	public static int activity_about = com.selviro.lenyes.R.layout.activity_about;
	public static int activity_more_settings = com.selviro.lenyes.R.layout.activity_more_settings;
	/**
	 * optionPicker and timePicker use camelCase field names for the option_picker and time_picker
	 * resources.
	 */
	public static int optionPicker = com.selviro.lenyes.R.layout.option_picker;
	public static int image_list_item = com.selviro.lenyes.R.layout.image_list_item;
	public static int grid = com.selviro.lenyes.R.layout.grid;
	public static int timePicker = com.selviro.lenyes.R.layout.time_picker;
	public static int activity_personal = com.selviro.lenyes.R.layout.activity_personal;
	public static int activity_edit_password = com.selviro.lenyes.R.layout.activity_edit_password;
	public static int activity_edit_phone = com.selviro.lenyes.R.layout.activity_edit_phone;
	public static int activity_edit_email = com.selviro.lenyes.R.layout.activity_edit_email;
	public static int dialog_action = com.selviro.lenyes.R.layout.dialog_action;
	/**
	 * dialog_message reuses R.layout.dialog_confirm, the same resource as dialog_confirm above, so
	 * both names refer to one layout.
	 */
	public static int dialog_message = com.selviro.lenyes.R.layout.dialog_confirm;
	public static int dialog_hinted_input = com.selviro.lenyes.R.layout.dialog_hinted_input;
	public static int activity_key_setting = com.selviro.lenyes.R.layout.activity_key_setting;
	public static int activity_ota_upgrade = com.selviro.lenyes.R.layout.activity_ota_upgrade;
	public static int detail = com.selviro.lenyes.R.layout.detail;
	public static int fragment_device_control = com.selviro.lenyes.R.layout.fragment_device_control;
	/**
	 * optionSelect maps to dialog_option_select and dialogVoice to dialog_voice.
	 */
	public static int optionSelect = com.selviro.lenyes.R.layout.dialog_option_select;
	public static int dialogVoice = com.selviro.lenyes.R.layout.dialog_voice;
	public static int dialog_text_input = com.selviro.lenyes.R.layout.dialog_text_input;
	/**
	 * home points at R.layout.activity_eq, while activity_home above holds R.layout.activity_home.
	 */
	public static int home = com.selviro.lenyes.R.layout.activity_eq;
	public static int item_eq_preset = com.selviro.lenyes.R.layout.item_eq_preset;
	public static int media_control = com.selviro.lenyes.R.layout.media_control;
	/**
	 * control_panel, control_panel_compact and control_panel_plain read three distinct R.layout
	 * entries.
	 */
	public static int control_panel = com.selviro.lenyes.R.layout.control_panel;
	public static int control_panel_compact = com.selviro.lenyes.R.layout.control_panel_compact;
	public static int control_panel_plain = com.selviro.lenyes.R.layout.control_panel_plain;
	public static int activity_mic_voice_change = com.selviro.lenyes.R.layout.activity_mic_voice_change;
	/**
	 * mapSettings maps to the map_settings resource.
	 */
	public static int mapSettings = com.selviro.lenyes.R.layout.map_settings;
	public static int marker = com.selviro.lenyes.R.layout.marker;
	public static int dialog_map_nav = com.selviro.lenyes.R.layout.dialog_map_nav;
	public static int view_custom_title = com.selviro.lenyes.R.layout.view_custom_title;
}
