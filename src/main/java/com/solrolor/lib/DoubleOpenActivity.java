/*
 * Makes sure a target package is installed through InstalledAppRepo at an acceptable version and
 * build type, then launches it and closes. onCreate sets the layout and calls requestPermissions,
 * which leads to showPopupIfNeeded and then initAndLaunch; dialog callbacks re-enter this chain.
 * initAndLaunch copies cloud order settings into AppFlags, looks the package up in the repo, and
 * either launches it or hands off to installOrUpdate. Install work runs on worker threads, which
 * post view changes and launches back through mainHandler, while statusHandler receives results
 * from the downloaders. The static packageName and expectedPackage decide whether version and type
 * checks apply.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageParser;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solrolor.lib.bean.OrderInfoAppUserRequest;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.io.File;

import unnamed.PermissionHelper;
import unnamed.KeyCodec;
import unnamed.InstallTypeChecker;
import unnamed.TextCodec;
import unnamed.DeviceInfo;
import unnamed.PopupState;
import unnamed.AppResources;
import unnamed.AppPopupDialog;
import unnamed.CodeMessages;
import unnamed.ServiceEndpoint;
import unnamed.AppHolder;
import unnamed.PackageManagerHooks;
import unnamed.InstallDialog;
import unnamed.SdkVersionUtils;
import unnamed.ApkParser;
import unnamed.PrefsHelper;
import unnamed.MessageCodec;
import unnamed.BiziKeys;
import unnamed.UpdateDownloadDialog;
import unnamed.StringDecoderB2;
import unnamed.PathResolver;
import unnamed.DialogBuilder;
import unnamed.BigEyeKeys;
import unnamed.AppFlags;
import unnamed.AppOpener;
import unnamed.AppRecord;
import unnamed.InstalledAppRepo;
import unnamed.FileUtils;
import unnamed.LaunchManager;
import unnamed.UpdateDownloader;
import unnamed.AccountHelper;
import unnamed.RequiresApi;
import unnamed.Md5Utils;
import unnamed.PermissionDialog;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class DoubleOpenActivity extends Activity {
    /**
     * Target package, set by showPopupIfNeeded from AppOpener. Every later step reads it,
     * including worker threads, so it must be set before initAndLaunch runs.
     */
    public static String packageName = "";

    TextView exitButton;
    TextView serviceButton;
    TextView messageView;
    /**
     * Built on the thread that constructs the activity, the main thread, so posted runnables can
     * touch views and start launches.
     */
    final Handler mainHandler = new Handler();
    final String placeholder = "";
    /**
     * Only when packageName equals this value do the update checks, type checks, local APK cache
     * and MD5-verified copy apply.
     */
    public static String expectedPackage = "";
    /**
     * Version code of packageName in the system package manager, filled by initAndLaunch. It is 0
     * when the lookup fails, which turns off the comparison in initAndLaunch because that
     * comparison requires a value above 0.
     */
    int installedVersion = 0;
    /**
     * Progress text shown while installing or downloading, chosen in initAndLaunch from the
     * download mode.
     */
    String statusText = "";
    /**
     * Used when AppFlags.armType is 1; secondaryInstaller is used otherwise. onDestroy cancels
     * whichever one matches the current armType.
     */
    UpdateDownloadDialog primaryInstaller;
    InstallDialog secondaryInstaller;
    /**
     * Set once the user accepts the permission dialog, so the re-entrant requestPermissions call
     * moves on instead of showing it again.
     */
    private boolean permissionChecked = false;
    /**
     * Set once the popup is accepted, so a later pass through showPopupIfNeeded skips it.
     */
    private boolean popupShown = false;

    /**
     * Returns 0 when the host and APK build types match and the cloud config asks for no update.
     * Otherwise it returns 1 if the host is primary and 2 if it is not, which is the type to
     * fetch. Example: host and APK both primary, installedVersion 5, minVer 8, so needsUpdate is
     * set and the result is 1.
     */
    private int getUpdateState(String path) {
        boolean hostIsPrimary = InstallTypeChecker.isPrimaryHost();
        boolean apkIsPrimary = InstallTypeChecker.isPrimaryApk(path);
        boolean needsUpdate = false;
        OrderInfoResponse cloudConfig = AccountHelper.getOrderInfo(this);
        if (cloudConfig != null) {
            int updateMode = cloudConfig.getUseser();
            int minVer = cloudConfig.getMinver();
            int maxVer = cloudConfig.getMaxver();
            // A useser value of 1 forces an update whatever the versions are.
            if (updateMode == 1) needsUpdate = true;
            // Together with the next line, this accepts installedVersion only in [minVer, maxVer),
            // and a bound of 0 is off. Example: minVer 3 and maxVer 10 with installedVersion 10
            // needs an update.
            if (minVer > 0 && installedVersion < minVer) needsUpdate = true;
            if (maxVer > 0 && installedVersion >= maxVer) needsUpdate = true;
        }
        if (hostIsPrimary == apkIsPrimary && !needsUpdate) return 0;
        if (hostIsPrimary) return 1;
        return 2;
    }

    /**
     * Like getUpdateState but looks only at a build-type mismatch and ignores the cloud config. It
     * uses the same codes: 0 for a match, 1 for a primary host, 2 otherwise.
     */
    private int compareInstallState(String path) {
        boolean hostIsPrimary = InstallTypeChecker.isPrimaryHost();
        boolean apkIsPrimary = InstallTypeChecker.isPrimaryApk(path);
        if (hostIsPrimary != apkIsPrimary) {
            if (hostIsPrimary) return 1;
            return 2;
        }
        return 0;
    }

    /**
     * Tries a cached APK of the given type instead of downloading. It accepts the file only if it
     * parses, belongs to expectedPackage, has a version inside the cloud range, and the server
     * copy is not preferred. It then starts installAndLaunch asynchronously and returns true.
     * False tells the caller to download instead.
     */
    private boolean tryInstallLocalApk(String pkg, int apkType) {
        String localPath = PathResolver.getLocalApkPath(this, pkg, apkType);
        File file = new File(localPath);
        // A missing or zero-length cache file falls back to downloading.
        if (!file.exists() || file.length() <= 0) return false;
        PackageParser.Package parsed;
        try {
            // A parse failure leaves parsed null, and the check below then rejects the file.
            parsed = ApkParser.parsePackage(file);
        } catch (Throwable e) {
            e.printStackTrace();
            parsed = null;
        }
        try {
            if (parsed == null || parsed.packageName == null) return false;
            if (!parsed.packageName.equals(expectedPackage)) return false;
            OrderInfoResponse cloudConfig = AccountHelper.getOrderInfo(this);
            if (cloudConfig != null) {
                int minVer = cloudConfig.getMinver();
                // Example: minVer 20 and a cached versionCode of 18 rejects the cache.
                if (minVer > 0 && parsed.mVersionCode < minVer) return false;
                int maxVer = cloudConfig.getMaxver();
                if (maxVer > 0 && parsed.mVersionCode >= maxVer) return false;
                // the server copy is preferred over the local one
                if (cloudConfig.getUseser() == 1) return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // True only means the install thread was started, not that it succeeded.
        installAndLaunch(localPath);
        return true;
    }

    /**
     * While PermissionHelper reports REQUIRED and the user has not accepted here, this shows
     * PermissionDialog. Accepting (1) sets permissionChecked and re-enters, so the second pass
     * continues to the popup. Declining (2) goes to PermissionHelper.onDeclined and goes no
     * further from here. onActivityResult also calls this method.
     */
    private void requestPermissions() {
        if (PermissionHelper.getStatus() == PermissionHelper.Status.REQUIRED && !permissionChecked) {
            PermissionDialog permissionRedirector = new PermissionDialog(AppHolder.getInstance().getContext(), this);
            permissionRedirector.setListener(value -> {
                if (value == 1) {
                    permissionChecked = true;
                    requestPermissions();
                } else if (value == 2) {
                    PermissionHelper.onDeclined(DoubleOpenActivity.this);
                }
            });
            permissionRedirector.show(-13);
            return;
        }
        showPopupIfNeeded();
    }

    /**
     * Resolves packageName first because everything after it depends on it. The popup appears only
     * if ispop is 1, PrefsHelper allows it, PopupState is not suppressed and it has not been
     * accepted yet. Accepting continues to initAndLaunch, and declining calls
     * PopupState.onDeclined without launching. Any exception skips the popup and continues.
     */
    private void showPopupIfNeeded() {
        packageName = AppOpener.getTargetPackage(this);
        try {
            OrderInfoResponse info = AccountHelper.getOrderInfo(this);
            if (info != null && info.getIspop() == 1 && PrefsHelper.isPopupAllowed(this) && !PopupState.isSuppressed(this) && !popupShown) {
                String appName = "";
                // The app label is loaded only once SdkVersionUtils is initialized; otherwise the
                // dialog gets an empty name.
                if (SdkVersionUtils.isInitialized()) {
                    appName = getAppLabel(this, packageName);
                }
                AppPopupDialog dialog = new AppPopupDialog(AppHolder.getInstance().getContext(), this, appName);
                dialog.setListener(value -> {
                    if (value == 1) {
                        popupShown = true;
                        initAndLaunch();
                    } else if (value == 2) {
                        PopupState.onDeclined(DoubleOpenActivity.this);
                    }
                });
                dialog.show(-13);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initAndLaunch();
    }

    /**
     * Copies cloud flags into the static AppFlags, binds the views, then decides between launching
     * directly and installing.
     */
    private void initAndLaunch() {
        try {
            OrderInfoResponse info = AccountHelper.getOrderInfo(this);
            if (info != null) {
                int armtype = info.getArmtype();
                // Other armType values keep the previous AppFlags.armType.
                if (armtype == 1 || armtype == 2) {
                    AppFlags.armType = info.getArmtype();
                }
                int ishh = info.getIshh();
                // An ishh value of 1 means downloads run silently through UpdateDownloader rather
                // than in a dialog.
                if (ishh == 1) {
                    AppFlags.downloadWithDialog = false;
                } else {
                    AppFlags.downloadWithDialog = true;
                }
                int skipoat = info.getSkipoat();
                if (skipoat == 0) {
                    AppFlags.skipOat = false;
                } else {
                    AppFlags.skipOat = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppFlags.downloadWithDialog) {
            statusText = "";
        } else {
            statusText = "";
        }
        // Views are bound here, not in onCreate, and the show* helpers use these fields, so they
        // must not run before this point.
        exitButton = findViewById(AppResources.Id.txtBiantai);
        exitButton.setOnClickListener(view -> finish());
        serviceButton = findViewById(AppResources.Id.txtKefu);
        serviceButton.setOnClickListener(view -> {
            Intent intent = new Intent(DoubleOpenActivity.this, CustomerServiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppHolder.getInstance().getContext().startActivity(intent);
        });
        messageView = findViewById(AppResources.Id.txtMain);
        installedVersion = getInstalledVersionCode();
        // The repo record is compared with the system-installed copy below.
        AppRecord appRecord = InstalledAppRepo.getInstance().findApp(packageName);

        // The package is not in the repo yet, so this does a first install. forceInstall is false,
        // so an install failure is reported and stops there.
        if (appRecord == null) {
            installOrUpdate(false);
            return;
        }
        if (packageName.equals(expectedPackage)) {
            // If the build types differ, the package is reinstalled.
            int diffState = compareInstallState(appRecord.apkPath);
            if (diffState != 0) {
                installOrUpdate(true);
                return;
            }
            // If the repo copy is older than the system copy, for example repo 100 and system 105,
            // the system APK is checked. A result of 0 reinstalls from it, and a nonzero result
            // falls through to launching the existing copy.
            if (installedVersion > 0 && appRecord.versionCode > 0 && appRecord.versionCode < installedVersion) {
                int updateState = getUpdateState(getApkPath(this, packageName));
                if (updateState == 0) {
                    installOrUpdate(true);
                    return;
                }
            }
        }
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent shows the error view and reports the package and device fields to
        // analytics.
        if (launchIntent == null) {
            showErrorMessage(ServiceEndpoint.xorText(""));
            MobclickAgent.reportError(this, TextCodec.decode("") +
                    packageName + ServiceEndpoint.xorText("") +
                    DeviceInfo.model + TextCodec.decode("") +
                    DeviceInfo.imei + ServiceEndpoint.xorText("") + DeviceInfo.sdkVersion);
        } else {
            LaunchManager.getInstance().launch(launchIntent, 0);
            closeAfterLaunch();
        }
    }

    /**
     * The worker thread only posts back to the main thread. There it initializes SdkVersionUtils
     * if needed and finishes after the launch call has returned.
     */
    private void closeAfterLaunch() {
        new Thread(ServiceEndpoint.xorText("")) {
            @Override
            public void run() {
                try {
                    mainHandler.post(() -> {
                        if (!SdkVersionUtils.isInitialized()) {
                            SdkVersionUtils.initialize();
                        }
                        finish();
                    });
                } catch (Exception ignored) {
                }
            }


        }.start();
    }

    /**
     * Runs on a worker thread, taking the system-installed APK of packageName as its source. For
     * the expected package, update state 1 or 2 means a build of that type is needed. With armType
     * 1 it tries the local cache, then a dialog or silent download that reports through
     * statusHandler; otherwise it uses InstallDialog. Both branches return early. In every other
     * case it installs the source into the repo, caches a copy and launches.
     */
    private void installOrUpdate(boolean forceInstall) {
        new Thread(ServiceEndpoint.xorText("")) {
            @Override
            public void run() {
                try {
                    String sourceApk = getApkPath(DoubleOpenActivity.this, packageName);
                    if (packageName.equals(expectedPackage)) {
                        int updateState = getUpdateState(sourceApk);
                        if (updateState == 1) {
                            mainHandler.post(() -> {
                                if (AppFlags.armType == 1) {
                                    if (!tryInstallLocalApk(packageName, 1)) {
                                        if (AppFlags.downloadWithDialog) {
                                            primaryInstaller = new UpdateDownloadDialog(DoubleOpenActivity.this, statusHandler, packageName, 1);
                                            primaryInstaller.show(-13);
                                        } else {
                                            showStatusMessage(statusText);
                                            new UpdateDownloader(DoubleOpenActivity.this, statusHandler, packageName, 1).start();
                                        }
                                    }
                                } else {
                                    secondaryInstaller = new InstallDialog(DoubleOpenActivity.this, packageName, 1);
                                    secondaryInstaller.show(-13);
                                }
                            });
                            return;
                        } else if (updateState == 2) {
                            mainHandler.post(() -> {
                                if (AppFlags.armType == 1) {
                                    if (!tryInstallLocalApk(packageName, 2)) {
                                        if (AppFlags.downloadWithDialog) {
                                            primaryInstaller = new UpdateDownloadDialog(DoubleOpenActivity.this, statusHandler, packageName, 2);
                                            primaryInstaller.show(-13);
                                        } else {
                                            showStatusMessage(statusText);
                                            new UpdateDownloader(DoubleOpenActivity.this, statusHandler, packageName, 2).start();
                                        }
                                    }
                                } else {
                                    secondaryInstaller = new InstallDialog(DoubleOpenActivity.this, packageName, 2);
                                    secondaryInstaller.show(-13);
                                }
                            });
                            return;
                        }
                    }
                    // A forced reinstall shows a different progress message from a first install.
                    if (!forceInstall) {
                        showStatusMessage(statusText);
                    } else {
                        showStatusMessage(OrderInfoAppUserRequest.xorDecode(""));
                    }
                    int status = InstalledAppRepo.getInstance().install(sourceApk, 2);
                    // A negative status means failure, and only a first install aborts on it. A
                    // failed forced reinstall still goes on to launch the copy already in the
                    // repo.
                    if (status < 0 && !forceInstall) {
                        showErrorMessage(BigEyeKeys.decode(""));
                        MobclickAgent.reportError(DoubleOpenActivity.this, OrderInfoAppUserRequest.xorDecode("") +
                                packageName + BigEyeKeys.decode("") + DeviceInfo.model + OrderInfoAppUserRequest.xorDecode("") +
                                DeviceInfo.imei + BigEyeKeys.decode("") + DeviceInfo.sdkVersion + OrderInfoAppUserRequest.xorDecode("") + status);
                        return;
                    }
                    // Stores a copy under the path for its build type so tryInstallLocalApk can
                    // find it later. A copy whose MD5 differs from the source is deleted.
                    if (packageName.equals(expectedPackage)) {
                        boolean apkIsPrimary = InstallTypeChecker.isPrimaryApk(sourceApk);
                        String selectedMD5 = Md5Utils.getFileMd5(new File(sourceApk));
                        String targetPath = PathResolver.getLocalApkPath(DoubleOpenActivity.this, packageName, apkIsPrimary ? 1 : 2);
                        File targetFile = new File(targetPath);
                        targetFile.mkdirs();
                        if (targetFile.exists()) targetFile.delete();
                        FileUtils.copyPath(sourceApk, targetPath);

                        if (!selectedMD5.equals(Md5Utils.getFileMd5(targetFile))) {
                            targetFile.delete();
                        }
                    }
                    // Launching and finishing happen on the main thread.
                    mainHandler.post(() -> {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                        if (launchIntent == null) {
                            showErrorMessage(DialogBuilder.decode(""));
                            MobclickAgent.reportError(DoubleOpenActivity.this, CodeMessages.decode("") +
                                    packageName + DialogBuilder.decode("") + DeviceInfo.model + CodeMessages.decode("") +
                                    DeviceInfo.imei + DialogBuilder.decode("") + DeviceInfo.sdkVersion);
                        } else {
                            LaunchManager.getInstance().launch(launchIntent, 0);
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(DoubleOpenActivity.this, e);
                    showErrorMessage(OrderInfoAppUserRequest.xorDecode(""));
                }
            }
        }.start();
    }

    /**
     * Installs the given APK, which is either a cached copy or a downloaded file delivered through
     * statusHandler, on a worker thread. It launches the package and finishes on success, and
     * reports the status code on failure.
     */
    private void installAndLaunch(String sourcePath) {
        new Thread(TextCodec.decode("")) {
            @Override
            public void run() {
                try {
                    showStatusMessage(statusText);
                    int status = InstalledAppRepo.getInstance().install(sourcePath, 2);
                    if (status < 0) {
                        showErrorMessage(PackageManagerHooks.decodeXorString(""));
                        MobclickAgent.reportError(DoubleOpenActivity.this, BiziKeys.decode("") +
                                packageName + PackageManagerHooks.decodeXorString("") +
                                DeviceInfo.model + BiziKeys.decode("") +
                                DeviceInfo.imei + PackageManagerHooks.decodeXorString("") +
                                DeviceInfo.sdkVersion + BiziKeys.decode("") +
                                status);
                    } else {
                        mainHandler.post(() -> {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                            if (launchIntent == null) {
                                showErrorMessage(MessageCodec.decode(""));
                                MobclickAgent.reportError(DoubleOpenActivity.this, StringDecoderB2.decode("") +
                                        packageName + MessageCodec.decode("") + DeviceInfo.model + StringDecoderB2.decode("") +
                                        DeviceInfo.imei + MessageCodec.decode("") + DeviceInfo.sdkVersion);
                            } else {
                                LaunchManager.getInstance().launch(launchIntent, 0);
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(DoubleOpenActivity.this, e);
                    showErrorMessage(PackageManagerHooks.decodeXorString(""));
                }
            }
        }.start();
    }

    /**
     * Built with the no-argument Handler constructor on the constructing thread's looper, which is
     * main, and passed to the downloaders in installOrUpdate. what 1 carries the downloaded APK
     * path in obj and installs it; what 2 shows an error.
     */
    private Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                installAndLaunch(msg.obj.toString());
            } else if (msg.what == 2) {
                showErrorMessage(KeyCodec.decode(""));
            }
        }
    };

    /**
     * Returns the package label, or an empty string if the package lookup fails.
     */
    public static String getAppLabel(Context context, String packageName) {
        String appName = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo;
            appName = applicationInfo.loadLabel(AppHolder.getInstance().getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName.isEmpty() ? "" : appName;
    }

    /**
     * Returns the installed APK's sourceDir, or an empty string when the package is not installed.
     */
    public static String getApkPath(Context context, String packageName) {
        String apkPath = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo;
            apkPath = applicationInfo.sourceDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apkPath;
    }

    /**
     * Reads the system-installed version of packageName and returns 0 when it is not found.
     */
    public int getInstalledVersionCode() {
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Posts to the main handler so worker threads can call it. It shows only the exit button.
     */
    private void showExitButton() {
        mainHandler.post(() -> {
            exitButton.setVisibility(View.VISIBLE);
            serviceButton.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
        });
    }

    /**
     * Error state: the message is shown with the customer-service button, and the exit button is
     * hidden.
     */
    private void showErrorMessage(final String message) {
        mainHandler.post(() -> {
            exitButton.setVisibility(View.GONE);
            serviceButton.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        });
    }

    /**
     * Progress state: the message is shown and both buttons are hidden.
     */
    private void showStatusMessage(final String message) {
        mainHandler.post(() -> {
            exitButton.setVisibility(View.GONE);
            serviceButton.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        });
    }

    /**
     * A request code of 9999 re-runs the permission chain and 1111 re-runs initialization. A
     * result code of 1000 is checked separately, so both branches can fire for one result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9999) {
            requestPermissions();
        } else if (requestCode == 1111) {
            initAndLaunch();
        }
        switch (resultCode) {
            case 1000:
                requestPermissions();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initAndLaunch looks up its views.
        setContentView(AppResources.Layout.activity_double_open);
        requestPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppFlags.armType == 1) {
            if (primaryInstaller != null) primaryInstaller.cancelDownload();
        } else {
            if (secondaryInstaller != null) secondaryInstaller.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume for Umeng session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
