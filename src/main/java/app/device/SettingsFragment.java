/*
 * Settings screen that shows the user's name and avatar, a "pop" preference switch, and entries
 * for language, legal pages and logout. initData reads stored state and builds the language
 * labels, setListeners wires each view, and onResume refreshes the user header through
 * refreshUserInfo. The language picker and the confirm dialog are single instances held in fields,
 * each guarded against being shown twice. Choosing a language or confirming logout ends the
 * current screens: a language choice finishes every activity in ActivityStack, and logout opens
 * the login screen and finishes the host activity.
 */
package app.device;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.selviro.lenyes.data.UserInfo;
import com.selviro.lenyes.ui.PersonalActivity;
import com.selviro.lenyes.ui.loginActivity;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ThemeUtil;

import base.BaseBindingFragment;

import app.res.DrawableRes;
import res.StringRes;
import app.audio.ActivityStack;
import app.audio.LoginManager;
import app.viewmodel.UserViewModel;

import ui.binding.FragmentSettingsBinding;
import ui.dialog.ConfirmDialogFragment;
import ui.dialog.ListPickerDialogFragment;

import java.util.List;
import java.util.Locale;

public class SettingsFragment extends BaseBindingFragment<FragmentSettingsBinding> {

    /**
     * Reused across clicks; showLanguageDialog refills its items and listener each time before
     * showing it.
     */
    public final ListPickerDialogFragment languagePicker = new ListPickerDialogFragment();
    /**
     * Not final, so showConfirmDialog recreates it if it has been set to null.
     */
    public ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();

    /**
     * Labels in display order; the indexes chosen in showLanguageDialog depend on this exact
     * order.
     */
    public List languageOptions;
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with anything else in the same
     * activity that asks for UserViewModel.
     */
    public UserViewModel viewModel;

    @Override
    public void initData() {
        // The switch defaults to on when no "pop" value has been stored yet.
        binding.popSwitch.setChecked(SpUtil.getInstance().getBoolean("pop", true));

        // Enabled only for a logged-in non-guest and disabled for a guest; a user who is neither
        // keeps the layout's enabled state.
        if (!(LoginManager.getInstance().isGuest()) && LoginManager.getInstance().isLoggedIn()) {
            binding.avatar.setEnabled(true);
        }

        if (LoginManager.getInstance().isGuest()) {
            binding.avatar.setEnabled(false);
        }

        viewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);


        // Index 0 is the system entry; indexes 1 to 6 must stay in step with the language checks
        // in showLanguageDialog.
        languageOptions = ListUtil.forElements(
                getString(StringRes.languageSystem),
                getString(StringRes.languageChinese),
                getString(StringRes.languageEnglish),
                getString(StringRes.languageTurkish),
                getString(StringRes.languageSpanish),
                getString(StringRes.languageKhmer),
                getString(StringRes.languageArabic));
    }

    @Override
    public void setListeners() {
        binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens the personal page only for a logged-in user; otherwise
                // the tap does nothing.
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), PersonalActivity.class);
                    startActivity(intent);
                }
            }
        });
        binding.privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                // Hands the page to whatever app handles ACTION_VIEW; with no handler,
                // startActivity throws ActivityNotFoundException. The agreement and about entries
                // follow the same pattern.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri url = Uri.parse("http://portal.example/index.php/home/web/privacy?lang=zh");
                intent.setData(url);
                startActivity(intent);
            }
        });
        binding.userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri url = Uri.parse("http://portal.example/index.php/home/web/serviceAgree?lang=zh");
                intent.setData(url);
                startActivity(intent);
            }
        });

        binding.about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri url = Uri.parse("http://portal.example/index.php/home/web/about?lang=zh");
                intent.setData(url);
                startActivity(intent);
            }
        });
        binding.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "guess" flag defaults to true when nothing is stored, so that case goes to
                // login; the host activity is finished so Back does not return here.
                if (SpUtil.getInstance().getBoolean("guess", true) || (!LoginManager.getInstance().isLoggedIn())) {
                    startActivity(new Intent(getActivity(), loginActivity.class));
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), PersonalActivity.class);
                    startActivity(intent);
                }
            }
        });

        binding.language.setOnClickListener(this::onLanguageClicked);
        binding.popSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the new checked state under "pop", the key that initData reads back.
                if (isChecked) {
                    SpUtil.getInstance().putBoolean("pop", true);
                }
                if (!isChecked) {
                    SpUtil.getInstance().putBoolean("pop", false);
                }
            }
        });
        binding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    @Override
    public void setupViews() {
        // Pads the top by the status bar height so the content starts below it.
        binding.getRoot().setPadding(0, ThemeUtil.getStatusBarHeight(requireContext()), 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so changes made on other screens, such as the personal page,
        // show on return.
        refreshUserInfo();
    }

    public final void refreshUserInfo() {
        // Uses the same "guess" flag and login check as the user name click, so the header and
        // that click agree about who is logged in.
        if (!(SpUtil.getInstance().getBoolean("guess", true)) && LoginManager.getInstance().isLoggedIn()) {
            UserInfo userInfo = LoginManager.getInstance().getUserInfo();
            binding.userName.setText(userInfo.getNickName());
            binding.logout.setVisibility(View.VISIBLE);

            // A null or empty icon URL falls back to the default avatar; otherwise Glide loads the
            // URL into the avatar view, tied to this fragment's lifecycle.
            if (StringUtil.isNullOrEmpty(userInfo.getIconUrl())) {
                binding.avatar.setImageResource(DrawableRes.defaultAvatar);
            } else {
                com.bumptech.glide.Glide.with(this)
                        .load(userInfo.getIconUrl())
                        .into(binding.avatar);
            }
        } else {
            // Logged out: the name shows the not-logged-in text and logout is hidden, while the
            // avatar image is left as it was.
            binding.userName.setText(StringRes.notLoggedIn);
            binding.logout.setVisibility(View.GONE);
        }
    }

    @Override
    public FragmentSettingsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater; the passed inflater and container are not
        // used.
        return FragmentSettingsBinding.inflate(getLayoutInflater());
    }
    private void onLanguageClicked(View v) {
        showLanguageDialog();
    }

    public final void showLanguageDialog() {
        // Returns early if the picker is already added, so a double tap opens only one dialog.
        if (languagePicker.isAdded()) return;

        languagePicker.setItems(languageOptions);
        languagePicker.setListener((index, item) -> onLanguageSelected(index, item));

        Locale currentLanguageLocale = MultiLanguageUtils.getLanguageSetting();

        // Index into languageOptions; 0 follows the system language
        int selectedPosition = 0;
        // Preselects the list entry for the stored language code. For example, a Turkish setting
        // gives "tr", which picks 3, the Turkish label's place in languageOptions. Any code not
        // listed here falls through to 0.
        if (currentLanguageLocale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            selectedPosition = 1;
        } else if (currentLanguageLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            selectedPosition = 2;
        } else if (currentLanguageLocale.getLanguage().equals("tr")) {
            selectedPosition = 3;
        } else if (currentLanguageLocale.getLanguage().equals("es")) {
            selectedPosition = 4;
        } else if (currentLanguageLocale.getLanguage().equals("km")) {
            selectedPosition = 5;
        } else if (currentLanguageLocale.getLanguage().equals("ar")) {
            selectedPosition = 6;
        } else {
            selectedPosition = 0;
        }

        languagePicker.setDefaultPosition(selectedPosition);

        languagePicker.show(getChildFragmentManager(), tag);

    }

    public final void onLanguageSelected(int position, String item) {
        // Matches by label text rather than by position, which is unused, so each label must be
        // unique for the right code to be applied.
        if (item.equals(getString(StringRes.languageChinese))) {
            // is Chinese
            MultiLanguageUtils.changeLanguage(getActivity(), Locale.CHINESE.getLanguage(), Locale.CHINESE.getCountry());
        }
        if (item.equals(getString(StringRes.languageEnglish))) {
            // is English
            Locale english = Locale.ENGLISH;
            MultiLanguageUtils.changeLanguage(getActivity(), english.getLanguage(), english.getCountry());
        }
        if (item.equals(getString(StringRes.languageSpanish))) {
            // is Spanish
            MultiLanguageUtils.changeLanguage(getActivity(), "es", "ES");
        }
        if (item.equals(getString(StringRes.languageTurkish))) {
            // is Turkish
            MultiLanguageUtils.changeLanguage(getActivity(), "tr", "TR");
        }
        if (item.equals(getString(StringRes.languageKhmer))) {
            // is Khmer
            MultiLanguageUtils.changeLanguage(getActivity(), "km", "KH");
        }
        if (item.equals(getString(StringRes.languageArabic))) {
            // is Arabic
            MultiLanguageUtils.changeLanguage(getActivity(), "ar", "SA");
        }
        if (item.equals(getString(StringRes.languageSystem))) {
            // is System
            MultiLanguageUtils.changeLanguage(getActivity(), "", "");
        }

        // Runs after any selection, including one whose label matched none of the checks above,
        // and finishes every activity ActivityStack holds.
        ActivityStack.getInstance().finishAll();
    }

    public final void showLogoutDialog() {
        // Logout asks for confirmation first; only the positive button acts, and the negative
        // callback does nothing here.
        showConfirmDialog(getString(StringRes.logoutConfirm), new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onPositive() {
                // Clears the session through the shared view model and resets the header. It then
                // opens login and finishes the host activity, so the settings screen is not left
                // behind it.
                viewModel.logout();
                binding.userName.setText(StringRes.notLoggedIn);
                ActivityUtil.jump(requireContext(), loginActivity.class);
                requireActivity().finish();
            }

            @Override
            public void onNegative() {
            }
        });
    }


    public final void showConfirmDialog(String message, ConfirmDialogFragment.ConfirmDialogListener listener) {
        // Recreates the dialog if the field was cleared. It then returns early if the dialog is
        // already added, so a second request while one is open is dropped.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialogFragment();
        }

        if (confirmDialog.isAdded()) return;

        confirmDialog.setTitle(getString(StringRes.confirmTitle));
        confirmDialog.setMessage(message);

        confirmDialog.setListener(listener);
        confirmDialog.show(getChildFragmentManager(), tag);
    }
    
}
