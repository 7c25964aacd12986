package app.res;

/**
 * Holds string ids, from 2131886128 to 2131886599. These are the highest values in the package, so
 * none collides with a view, layout, misc or style id.
 */
public abstract class StringIds {
	/**
	 * The fields ascend strictly and are unique, and each name repeats its value. Insert new
	 * entries in numeric order and give each one a name built from its value.
	 */
	public static int STRING_2131886128 = 2131886128;
	public static int STRING_2131886131 = 2131886131;
	public static int STRING_2131886132 = 2131886132;
	public static int STRING_2131886149 = 2131886149;
	public static int STRING_2131886151 = 2131886151;
	public static int STRING_2131886159 = 2131886159;
	public static int STRING_2131886181 = 2131886181;
	public static int STRING_2131886182 = 2131886182;
	public static int STRING_2131886184 = 2131886184;
	public static int STRING_2131886185 = 2131886185;
	public static int STRING_2131886186 = 2131886186;
	public static int STRING_2131886188 = 2131886188;
	public static int STRING_2131886190 = 2131886190;
	public static int STRING_2131886191 = 2131886191;
	public static int STRING_2131886192 = 2131886192;
	public static int STRING_2131886193 = 2131886193;
	public static int STRING_2131886194 = 2131886194;
	public static int STRING_2131886195 = 2131886195;
	public static int STRING_2131886196 = 2131886196;
	public static int STRING_2131886198 = 2131886198;
	public static int STRING_2131886202 = 2131886202;
	public static int STRING_2131886203 = 2131886203;
	public static int STRING_2131886204 = 2131886204;
	public static int STRING_2131886205 = 2131886205;
	public static int STRING_2131886211 = 2131886211;
	public static int STRING_2131886212 = 2131886212;
	public static int STRING_2131886213 = 2131886213;
	public static int STRING_2131886218 = 2131886218;
	public static int STRING_2131886234 = 2131886234;
	public static int STRING_2131886236 = 2131886236;
	public static int STRING_2131886238 = 2131886238;
	public static int STRING_2131886239 = 2131886239;
	public static int STRING_2131886240 = 2131886240;
	public static int STRING_2131886250 = 2131886250;
	public static int STRING_2131886252 = 2131886252;
	public static int STRING_2131886254 = 2131886254;
	public static int STRING_2131886260 = 2131886260;
	public static int STRING_2131886261 = 2131886261;
	public static int STRING_2131886262 = 2131886262;
	public static int STRING_2131886264 = 2131886264;
	public static int STRING_2131886265 = 2131886265;
	public static int STRING_2131886266 = 2131886266;
	public static int STRING_2131886267 = 2131886267;
	public static int STRING_2131886287 = 2131886287;
	public static int STRING_2131886288 = 2131886288;
	public static int STRING_2131886290 = 2131886290;
	/**
	 * The jump from 2131886290 to 2131886337 only means that no field here holds the numbers in
	 * between.
	 */
	public static int STRING_2131886337 = 2131886337;
	public static int STRING_2131886339 = 2131886339;
	public static int STRING_2131886340 = 2131886340;
	public static int STRING_2131886341 = 2131886341;
	public static int STRING_2131886406 = 2131886406;
	public static int STRING_2131886409 = 2131886409;
	public static int STRING_2131886411 = 2131886411;
	public static int STRING_2131886413 = 2131886413;
	public static int STRING_2131886414 = 2131886414;
	public static int STRING_2131886416 = 2131886416;
	public static int STRING_2131886420 = 2131886420;
	public static int STRING_2131886421 = 2131886421;
	public static int STRING_2131886423 = 2131886423;
	public static int STRING_2131886427 = 2131886427;
	public static int STRING_2131886429 = 2131886429;
	public static int STRING_2131886430 = 2131886430;
	public static int STRING_2131886431 = 2131886431;
	public static int STRING_2131886432 = 2131886432;
	public static int STRING_2131886440 = 2131886440;
	public static int STRING_2131886441 = 2131886441;
	public static int STRING_2131886442 = 2131886442;
	public static int STRING_2131886443 = 2131886443;
	public static int STRING_2131886444 = 2131886444;
	public static int STRING_2131886446 = 2131886446;
	public static int STRING_2131886450 = 2131886450;
	public static int STRING_2131886452 = 2131886452;
	public static int STRING_2131886453 = 2131886453;
	public static int STRING_2131886532 = 2131886532;
	public static int STRING_2131886533 = 2131886533;
	public static int STRING_2131886535 = 2131886535;
	public static int STRING_2131886538 = 2131886538;
	public static int STRING_2131886539 = 2131886539;
	public static int STRING_2131886543 = 2131886543;
	public static int STRING_2131886546 = 2131886546;
	public static int STRING_2131886551 = 2131886551;
	public static int STRING_2131886552 = 2131886552;
	public static int STRING_2131886553 = 2131886553;
	public static int STRING_2131886556 = 2131886556;
	public static int STRING_2131886558 = 2131886558;
	public static int STRING_2131886561 = 2131886561;
	public static int STRING_2131886565 = 2131886565;
	public static int STRING_2131886566 = 2131886566;
	public static int STRING_2131886567 = 2131886567;
	public static int STRING_2131886572 = 2131886572;
	public static int STRING_2131886578 = 2131886578;
	public static int STRING_2131886579 = 2131886579;
	public static int STRING_2131886580 = 2131886580;
	public static int STRING_2131886581 = 2131886581;
	public static int STRING_2131886582 = 2131886582;
	public static int STRING_2131886583 = 2131886583;
	public static int STRING_2131886584 = 2131886584;
	public static int STRING_2131886586 = 2131886586;
	public static int STRING_2131886587 = 2131886587;
	public static int STRING_2131886588 = 2131886588;
	public static int STRING_2131886590 = 2131886590;
	public static int STRING_2131886592 = 2131886592;
	public static int STRING_2131886593 = 2131886593;
	public static int STRING_2131886594 = 2131886594;
	public static int STRING_2131886599 = 2131886599;

	// Symbolic names the code reads, set from the R class that aapt generates.
	public static int hintAccount = com.selviro.lenyes.R.string.hint_account;
	public static int privacyPolicyText = com.selviro.lenyes.R.string.privacy_policy;
	public static int serviceAgreementText = com.selviro.lenyes.R.string.service_agreement;
	public static int agreementFullText = com.selviro.lenyes.R.string.agreement_full_text;
	public static int invalidAccount = com.selviro.lenyes.R.string.account_invalid;
	public static int invalidPassword = com.selviro.lenyes.R.string.password_invalid;
	public static int pleaseAgreeTerms = com.selviro.lenyes.R.string.please_agree_terms;
	public static int networkError = com.selviro.lenyes.R.string.network_error;
	public static int confirm = com.selviro.lenyes.R.string.confirm;
	public static int password_hint = com.selviro.lenyes.R.string.password_hint;
	public static int confirm_password_hint = com.selviro.lenyes.R.string.confirm_password_hint;
	public static int resend_countdown = com.selviro.lenyes.R.string.resend_countdown;
	public static int get_verify_code = com.selviro.lenyes.R.string.get_verify_code;
	public static int account_empty = com.selviro.lenyes.R.string.account_empty;
	public static int account_invalid = com.selviro.lenyes.R.string.account_invalid;
	public static int verify_code_invalid = com.selviro.lenyes.R.string.verify_code_invalid;
	public static int verify_code_sent = com.selviro.lenyes.R.string.verify_code_sent;
	public static int verify_code_send_failed = com.selviro.lenyes.R.string.verify_code_send_failed;
	public static int password_invalid = com.selviro.lenyes.R.string.password_invalid;
	public static int password_mismatch = com.selviro.lenyes.R.string.password_mismatch;
	public static int reset_password_success = com.selviro.lenyes.R.string.reset_password_success;
	public static int reset_password_failed = com.selviro.lenyes.R.string.reset_password_failed;
	public static int register_success = com.selviro.lenyes.R.string.register_success;
	public static int hintPassword = com.selviro.lenyes.R.string.password;
	public static int languageFollowSystem = com.selviro.lenyes.R.string.language_system;
	public static int languageChinese = com.selviro.lenyes.R.string.language_chinese;
	public static int languageEnglish = com.selviro.lenyes.R.string.language_english;
	public static int HOUR = com.selviro.lenyes.R.string.hour;
	public static int MINUTE = com.selviro.lenyes.R.string.minute;
	public static int SECOND = com.selviro.lenyes.R.string.second;
}
