/*
 * Shows the signed-in user's avatar and email, and handles the profile actions: opening the phone,
 * password and email editors, deleting the account, and replacing the avatar. An avatar change
 * moves through these steps in order: the chooser, an optional permission prompt, a
 * PictureSelector camera shot or gallery pick, Luban compression, an upload of the chosen file
 * that returns a URL, editAvatar to store that URL, and a reload that rebinds the view. Profile
 * data reaches bindUserInfo from two sources: the LoginManager cache on resume, and the view model
 * fetch. While the photo prompts run, loadingDialog sits behind them as a notice with no buttons.
 */
package com.selviro.lenyes.ui;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.lenyes.data.UserInfo;
import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import ui.binding.PersonalBinding;

import ui.dialog.ActionDialogFragment;
import ui.dialog.ConfirmDialogFragment;
import ui.dialog.HintedInputDialogFragment;
import ui.dialog.MessageDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.audio.ActivityStack;
import app.audio.LoginManager;

import permission.PermissionCallback;
import permission.PermissionUtil;

import com.selviro.lenyes.util.GlideEngine;

import app.res.DrawableRes;
import app.res.StringIds;

import app.viewmodel.UserViewModel;

/**
 * Profile screen. The single confirmDialog instance is shared by the delete-account confirmation, the
 * result messages and the photo prompts. Only one of these can be visible at a time, and a request
 * made while it is showing is dropped.
 */
public class PersonalActivity extends BaseActivity<PersonalBinding> {

    /**
     * Set in initData. loadUserInfo, deleteAccount and uploadAvatar all call into it, so it must
     * be set before onResume runs.
     */
    private UserViewModel userViewModel;

    private ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
    /**
     * Created on the first avatar tap and then reused, so its isAdded check can stop a second tap
     * from showing it twice.
     */
    private ActionDialogFragment avatarDialog;
    /**
     * Shown with no buttons as a notice behind the photo-source prompts. The callbacks of those
     * prompts dismiss it.
     */
    private MessageDialogFragment loadingDialog = new MessageDialogFragment();
    private HintedInputDialogFragment menuDialog = new HintedInputDialogFragment();

    @Override
    public void initData() {
        // Scoped to this activity, so a configuration change returns the same UserViewModel
        // instance.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        this.loadUserInfo();
    }

    @Override
    public void bindEvents() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.logoutItem.setOnClickListener(this::onDeleteAccountClick);
        binding.phoneItem.setOnClickListener(this::onPhoneClick);
        binding.passwordItem.setOnClickListener(this::onPasswordClick);
        binding.avatarImage.setOnClickListener(this::onAvatarClick);
        binding.emailItem.setOnClickListener(this::onEmailClick);
    }

    @Override
    public void initView() {

    }

    @Override
    public PersonalBinding createBinding() {
        return PersonalBinding.inflate(getLayoutInflater());
    }

    /**
     * Binds the cached LoginManager profile first so the screen fills at once, then fetches fresh
     * data whose success rebinds over it. A failed fetch leaves the cached values on screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        this.refreshUserInfo();
        this.loadUserInfo();
    }

    // 处理点击事件
    private void onBackClick(View v) {
        finish();
    }

    private void onDeleteAccountClick(View v) {
        this.deleteAccount();
    }

    private void onPhoneClick(View v) {
        ActivityUtil.jump(this, EditPhoneActivity.class);
    }

    private void onPasswordClick(View v) {
        ActivityUtil.jump(this, EditPasswordActivity.class);
    }

    private void onAvatarClick(View v) {
        this.showAvatarChooser();
    }

    private void onEmailClick(View v) {
        ActivityUtil.jump(this, EditEmailActivity.class);
    }



    /**
     * Asks for confirmation, then deletes the user through the view model. Success shows a result
     * dialog, failure shows an error message, and cancelling does nothing.
     */
    private void deleteAccount() {
        if(confirmDialog == null)
            confirmDialog = new ConfirmDialogFragment();

        confirmDialog.setTitle(this.getString(StringIds.STR_CONFIRM_TITLE));
        confirmDialog.setMessage(this.getString(StringIds.STR_DELETE_ACCOUNT_MESSAGE));
        confirmDialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
            @Override
            public void onPositive() {
                userViewModel.deleteUser(new UserViewModel.UserCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        // Both buttons of the success dialog do the same three steps: open the
                        // login screen, finish this activity, and have ActivityStack navigate to
                        // HomeActivity.
                        showDialog(true, getString(StringIds.STR_DELETE_ACCOUNT_SUCCESS), new ConfirmDialogFragment.ConfirmDialogListener() {
                            @Override
                            public void onPositive() {
                                ActivityUtil.jump(PersonalActivity.this, loginActivity.class);
                                PersonalActivity.this.finish();
                                ActivityStack.getInstance().navigateTo(HomeActivity.class);
                            }

                            @Override
                            public void onNegative() {
                                ActivityUtil.jump(PersonalActivity.this, loginActivity.class);
                                PersonalActivity.this.finish();
                                ActivityStack.getInstance().navigateTo(HomeActivity.class);
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        showMessage(false, getString(StringIds.STR_DELETE_ACCOUNT_FAILED));
                    }
                });
            }

            @Override
            public void onNegative() {

            }
        });
        confirmDialog.show(getSupportFragmentManager(), this.tag);

    }

    /**
     * The first action takes a photo with the camera and the second picks one from the album. Both
     * end in uploadAvatar through the picker callbacks.
     */
    private void showAvatarChooser() {
        if(avatarDialog == null) {
            avatarDialog = new ActionDialogFragment();
        }

        // A tap while the chooser is already attached is ignored, so it is never shown twice.
        if(avatarDialog.isAdded())
            return;

        avatarDialog.show(getSupportFragmentManager(), this.tag);
        // The listener is replaced each time the chooser opens.
        avatarDialog.setListener(new ActionDialogFragment.ActionListener() {
            @Override
            public void onFirstAction() {
                // The camera path always shows the notice and then the prompt, even when the
                // camera permission is already granted.
                loadingDialog.setTitle(PersonalActivity.this.getString(StringIds.STR_AVATAR_TITLE));
                loadingDialog.setMessage(PersonalActivity.this.getString(StringIds.STR_AVATAR_MESSAGE));
                loadingDialog.setShowButtons(false);
                loadingDialog.show(getSupportFragmentManager(), tag);

                PersonalActivity.this.showConfirmDialog(PersonalActivity.this.getString(StringIds.STR_TAKE_PHOTO_PROMPT), new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        // With the permission already held, the notice is dismissed before the
                        // camera opens. Otherwise it is requested, and both the granted and denied
                        // outcomes dismiss the notice.
                        if(PermissionUtil.hasPermissions(PersonalActivity.this, Manifest.permission.CAMERA)) {
                            loadingDialog.dismiss();
                            PersonalActivity.this.captureImageFromCamera();
                        } else {
                            PermissionUtil.permissionRequest(PersonalActivity.this)
                                    .permissions(Manifest.permission.CAMERA)
                                    .request(new PermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> granted, boolean allGranted) {
                                            if(allGranted) {
                                                PersonalActivity.this.captureImageFromCamera();
                                                loadingDialog.dismiss();
                                            } else {
                                                loadingDialog.dismiss();
                                                Toast.makeText(PersonalActivity.this, "需要相机权限才能继续", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onNegative() {
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onSecondAction() {
                // The permission depends on the API level, e.g. SDK 33 (TIRAMISU) or later asks
                // for READ_MEDIA_IMAGES, while SDK 32 asks for READ_EXTERNAL_STORAGE.
                String permission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.READ_EXTERNAL_STORAGE;

                boolean hasPermission = PermissionUtil.hasPermissions(PersonalActivity.this, permission);

                // The album path prompts only when the permission is missing. Otherwise it opens
                // the gallery directly.
                if(!hasPermission) {
                    loadingDialog.setTitle(PersonalActivity.this.getString(StringIds.STR_AVATAR_TITLE));
                    loadingDialog.setMessage(PersonalActivity.this.getString(StringIds.STR_AVATAR_MESSAGE));
                    loadingDialog.setShowButtons(false);
                    loadingDialog.show(getSupportFragmentManager(), tag);

                    PersonalActivity.this.showConfirmDialog(PersonalActivity.this.getString(StringIds.STR_ALBUM_PROMPT), new ConfirmDialogFragment.ConfirmDialogListener() {
                        @Override
                        public void onPositive() {
                            PermissionUtil.permissionRequest(PersonalActivity.this)
                                    .permissions(permission)
                                    .request(new PermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> granted, boolean allGranted) {
                                            PersonalActivity.this.selectImageFromAlbum();
                                            loadingDialog.dismiss();
                                        }
                                    });
                        }

                        @Override
                        public void onNegative() {
                            loadingDialog.dismiss();
                        }
                    });
                } else {
                    PersonalActivity.this.selectImageFromAlbum();
                    // Here the loading dialog was never shown, and dismissing an unshown one throws.
                    if (loadingDialog.isAdded()) loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Opens the camera through PictureSelector, compresses the shot through compressImages, and
     * uploads the resulting file. Cancelling shows the selection-failed message.
     */
    private void captureImageFromCamera() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine((CompressFileEngine) (ctx, rawList, cb) -> {
                    this.compressImages(ctx, rawList, cb);  // 使用压缩工具类
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        // Only the first returned item is used.
                        LocalMedia item = list.get(0);
                        if(item == null)
                            return;

                        // The compressed path is preferred over the real one. If both are null or empty,
                        // nothing is uploaded.
                        String path = "";
                        if(!StringUtil.isNullOrEmpty(item.getCompressPath())) {
                            path = item.getCompressPath();
                        } else if(!StringUtil.isNullOrEmpty(item.getRealPath())) {
                            path = item.getRealPath();
                        }

                        if(StringUtil.isNullOrEmpty(path))
                            return;

                        LogUtil.info(tag, "choose path = " + path);
                        uploadAvatar(path);
                    }

                    @Override
                    public void onCancel() {
                        showMessage(false, getString(StringIds.STR_SELECT_FAILED));
                    }
                });
    }

    /**
     * Same flow as captureImageFromCamera, but it picks from the gallery, with GlideEngine as
     * PictureSelector's image loader.
     */
    private void selectImageFromAlbum() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setCompressEngine((CompressFileEngine) (ctx, rawList, cb) -> {
                    this.compressImages(ctx, rawList, cb);  // 使用压缩工具类
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        // Only the first selected item is used.
                        LocalMedia item = list.get(0);
                        if(item == null)
                            return;

                        // The compressed path is preferred over the real one. If both are null or empty,
                        // nothing is uploaded.
                        String path = "";
                        if(!StringUtil.isNullOrEmpty(item.getCompressPath())) {
                            path = item.getCompressPath();
                        } else if(!StringUtil.isNullOrEmpty(item.getRealPath())) {
                            path = item.getRealPath();
                        }

                        if(StringUtil.isNullOrEmpty(path))
                            return;

                        LogUtil.info(tag, "choose path = " + path);
                        uploadAvatar(path);
                    }

                    @Override
                    public void onCancel() {
                        showMessage(false, getString(StringIds.STR_SELECT_FAILED));
                    }
                });
    }

    /**
     * Shows a one-button result with no new listener.
     */
    private void showMessage(boolean success, String message) {
        this.showDialog(success, message, null);
    }

    /**
     * Reuses confirmDialog as a one-button result. The icon follows the outcome, e.g. success true
     * gives ICON_SUCCESS and false gives ICON_ERROR, and the cancel button is hidden.
     */
    private void showDialog(boolean success, String message, final ConfirmDialogFragment.ConfirmDialogListener listener) {
        if(confirmDialog == null)
            confirmDialog = new ConfirmDialogFragment();

        // If the shared dialog is still showing, or the screen has stopped (showing then would
        // throw), this message is dropped, not queued.
        if(confirmDialog.isAdded() || getSupportFragmentManager().isStateSaved())
            return;

        int iconRes = success ? DrawableRes.ICON_SUCCESS : DrawableRes.ICON_ERROR;

        confirmDialog.setIconRes(iconRes);
        confirmDialog.setShowCancelButton(false);
        confirmDialog.setMessage(message);

        // With a null listener, the listener set earlier stays attached, so the button still runs
        // whatever callbacks confirmDialog last held.
        if(listener != null)
            confirmDialog.setListener(listener);

        confirmDialog.show(getSupportFragmentManager(), this.tag);
    }

    /**
     * Reconfigures the shared dialog as a two-button prompt: icon 0, the cancel button shown, and
     * the standard confirm title.
     */
    private void showConfirmDialog(String message, final ConfirmDialogFragment.ConfirmDialogListener listener) {
        if(confirmDialog.isAdded())
            return;

        confirmDialog.setIconRes(0);
        confirmDialog.setShowCancelButton(true);
        confirmDialog.setTitle(this.getString(StringIds.STR_CONFIRM_TITLE));
        confirmDialog.setMessage(message);
        confirmDialog.setListener(listener);
        confirmDialog.show(getSupportFragmentManager(), this.tag);
    }

    /**
     * Fetches the profile through the view model and binds it on success. A failure is silent and
     * leaves the current view as it is.
     */
    private void loadUserInfo() {
        userViewModel.fetchUserInfo(new UserViewModel.UserCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo value) {
                bindUserInfo(value);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Binds the profile cached by LoginManager. When logged out it clears accountText, the only
     * place here that writes it, and binds nothing. When logged in with no cached info it changes
     * nothing.
     */
    private void refreshUserInfo() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            binding.accountText.setText("");
            return;
        }

        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo == null)
            return;

        bindUserInfo(userInfo);
    }

    /**
     * A null or empty icon URL shows the placeholder. Otherwise Glide loads the URL into the
     * avatar view.
     */
    private void bindUserInfo(UserInfo userInfo) {
        // avatar
        if (StringUtil.isNullOrEmpty(userInfo.getIconUrl())) {
            binding.avatarImage.setImageResource(DrawableRes.PLACEHOLDER_AVATAR);
        } else {
            com.bumptech.glide.Glide.with(this)
                    .load(userInfo.getIconUrl())
                    .into(binding.avatarImage);
        }

        // email
        String email = userInfo.getEmail();
        // A null or empty email becomes an empty string.
        binding.emailText.setText(StringUtil.isNullOrEmpty(email) ? "" : email);
    }

    /**
     * Works in two steps: the upload turns the local file into a URL, then editAvatar stores that
     * URL on the profile. Either failure shows the same selection-failed message.
     */
    private void uploadAvatar(String filePath) {
        userViewModel.uploadAvatar(filePath, new UserViewModel.UserCallback<String>() {
            @Override
            public void onSuccess(String url) {
                LogUtil.info(tag, "url = " + url);
                userViewModel.editAvatar(url, new UserViewModel.UserCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        showDialog(true, getString(StringIds.STR_AVATAR_UPDATED), null);
                        // Refetches the profile so the new avatar URL is bound to the view.
                        loadUserInfo();
                    }

                    @Override
                    public void onFail() {
                        showMessage(false, getString(StringIds.STR_SELECT_FAILED));
                    }
                });

            }

            @Override
            public void onFail() {
                showMessage(false, getString(StringIds.STR_SELECT_FAILED));
            }
        });
    }

    /**
     * Connects PictureSelector's compress engine to Luban. Each source image is compressed, and
     * the callback gets the source path with the output file's absolute path, or with null when
     * compression fails.
     */
    private void compressImages(Context context, ArrayList<Uri> rawList, final OnKeyValueResultCallbackListener callback) {
        Luban.with(context)
                .load(rawList)
                .ignoreBy(100)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String srcPath, File outFile) {
                        LogUtil.info(tag, "luban onSuccess " + outFile.getAbsolutePath());

                        // The callback is checked for null before both the success report and the
                        // error report.
                        if (callback != null) {
                            callback.onCallback(srcPath, outFile.getAbsolutePath()); // 返回压缩后的真实路径
                        }
                    }

                    @Override
                    public void onError(String srcPath, Throwable e) {
                        LogUtil.error(tag, "luban error = " + e);

                        if (callback != null) {
                            callback.onCallback(srcPath, null); // 压缩失败，返回 null
                        }
                    }
                })
                .launch();
    }
}
