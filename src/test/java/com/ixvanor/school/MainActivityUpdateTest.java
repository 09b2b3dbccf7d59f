/*
 * Drives MainActivity's update check against the test server held in `server`, whose
 * setVersion(version, force) decides what the check answers; a version above 1 offers an update,
 * and force 1 makes it compulsory. Each test starts MainActivity, waits for the support
 * AlertDialog with dialogAfter, presses its buttons, and then checks toasts, the downloaded file
 * and the intents the activity started. The package checks before the install are steered through
 * Robolectric's ShadowPackageManager: packageAtDownloadPath sets the installed app's certificate
 * and what an archive at the download path claims to be. The steps run in order on one activity.
 */
package com.ixvanor.school;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixvanor.school.server.SchoolServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** The update check at start, its dialog, the download and the checks before the install. */
public class MainActivityUpdateTest extends AppCase {

    /**
     * The app's own package name, which installApp compares the archive's package name against;
     * the com.other.app case differs only here.
     */
    private static final String PACKAGE = "com.ixvanor.school";
    /**
     * Serves as both the installed app's certificate and a matching archive's certificate; the
     * 0a0b0c0d signature stands for a mismatch.
     */
    private static final Signature APP_KEY = new Signature("308d0ec0119ae8e9421f5023ba6e7298");

    /** FileProvider keeps the roots of the first test's files dir in a static cache. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reflection reaches FileProvider's private static map, and clearing it makes the provider
        // rebuild its roots from the current test's application on its next use.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Shadow of the application's package manager, so the settings each test makes stay on the
     * instance MainActivity queries.
     */
    private static ShadowPackageManager pm() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Gives the installed app a certificate and says what the package at the download path is. */
    private static String packageAtDownloadPath(Activity main, String packageName, Signature key) {
        // Sets the signatures on the package info that the package manager returns for PACKAGE, so
        // this is the certificate the app reads as its own.
        pm().getInternalMutablePackageInfo(PACKAGE).signatures = new Signature[]{APP_KEY};
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.signatures = new Signature[]{key};
        // This is the file name the download writes, as the first test's byte comparison shows;
        // the archive info is keyed by this absolute path.
        String path = new File(main.getExternalFilesDir(null), "update_2.apk").getAbsolutePath();
        pm().setPackageArchiveInfo(path, archive);
        return path;
    }

    /** The support AlertDialog shown next after `previous`. */
    private static AlertDialog dialogAfter(Dialog previous) {
        // It waits for a dialog other than `previous`, because getLatestDialog keeps returning the
        // last shown dialog after it closes; null accepts the first one.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != previous);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static Intent started(Activity activity) {
        // Peeking does not consume the intent; getNextStartedActivity then removes it, so a later
        // assertNull sees only newer starts.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A newer version offers the update; confirming downloads the named file and refuses it, as it is no package. */
    @Test
    public void newerVersionIsOfferedDownloadedAndRefusedWhenNotASignedPackage() throws Exception {
        // Version 2 is newer and force 1 makes the update compulsory; the dialog message is the
        // server's update text.
        server.setVersion(2, 1);
        MainActivity main = start(MainActivity.class);

        AlertDialog dialog = dialogAfter(null);
        assertEquals("1. 修复已知问题\n2. 优化使用体验",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No archive info is registered for the download path here, so the package check finds no
        // package and refuses the file.
        clickDialogButton(BUTTON_POSITIVE);

        assertToast("安装包校验失败,安装失败!");
        // The file the server serves is read from the test resources and compared byte for byte
        // with update_2.apk, which shows the whole file arrived under that name.
        byte[] served = Files.readAllBytes(new File(SchoolServer.class.getResource("/files/app.apk").toURI()).toPath());
        assertArrayEquals(served, Files.readAllBytes(new File(main.getExternalFilesDir(null), "update_2.apk").toPath()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** force_update 1 forces the update, any other value may be put off; a version not newer shows nothing. */
    @Test
    public void serverVersionAndForceFlagDecideTheDialog() {
        // Force 0 gives an update the user may put off: a visible negative button and a cancelable
        // dialog.
        server.setVersion(2, 0);
        start(MainActivity.class);
        AlertDialog optional = dialogAfter(null);
        assertEquals(View.VISIBLE, optional.getButton(BUTTON_NEGATIVE).getVisibility());
        assertTrue(shadowOf(optional).isCancelable());
        click(optional.getButton(BUTTON_NEGATIVE));
        assertFalse(optional.isShowing());

        server.setVersion(3, 1);
        start(MainActivity.class);
        // The optional dialog is still the latest, so it is passed as `previous` to wait for the
        // new one.
        AlertDialog forced = dialogAfter(optional);
        assertEquals(View.GONE, forced.getButton(BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        // Clearing the latest dialog lets the loop's assertNull see only what its own starts show.
        ShadowDialog.reset();

        for (int version : new int[]{1, 0}) {
            server.setVersion(version, 0);
            MainActivity main = start(MainActivity.class);
            // Waiting for main.updateApp to be set lets the check's answer arrive first, so the
            // absence of a dialog is not just timing.
            idleUntil(() -> main.updateApp != null);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    /** A package signed like the app goes through the unknown-sources screen to the installer. */
    @Test
    public void signedPackageNeedsTheInstallPermissionBeforeTheInstaller() {
        server.setVersion(2, 1);
        MainActivity main = start(MainActivity.class);
        // Registered before the click, so the file the download writes passes both the package
        // name and the certificate checks.
        packageAtDownloadPath(main, PACKAGE, APP_KEY);
        // With installs not allowed, the app must first send the user to the unknown-sources
        // settings.
        pm().setCanRequestPackageInstalls(false);
        AlertDialog update = dialogAfter(null);
        clickDialogButton(BUTTON_POSITIVE);

        AlertDialog ask = dialogAfter(update);
        assertEquals("请打开本应用的安装未知应用权限,才能自动更新本应用。",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        clickDialogButton(BUTTON_POSITIVE);
        Intent settings = started(main);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        // The same settings intent is answered twice: a cancel refuses the install, and after the
        // permission is granted, RESULT_OK leads to the installer.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertToast("权限打开失败,安装失败!");
        assertNull(shadowOf(main).getNextStartedActivity());

        pm().setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = started(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a FileProvider content URI for update_2.apk rather than a file path.
        assertEquals("content://com.ixvanor.school.fileprovider/external_files/update_2.apk",
                install.getData().toString());
    }

    /** Only a package of this app with the app's certificates is installed, and then at once when allowed. */
    @Test
    public void installChecksPackageAndCertificates() {
        // installApp is called directly, so neither the update dialog nor the download takes part;
        // installs are allowed from the start.
        MainActivity main = start(MainActivity.class);
        pm().setCanRequestPackageInstalls(true);

        // The right package with the wrong certificate comes first, then the right certificate
        // with another package; each must be refused.
        String path = packageAtDownloadPath(main, PACKAGE, new Signature("0a0b0c0d"));
        main.installApp(main, path);
        assertToast("安装包校验失败,安装失败!");
        packageAtDownloadPath(main, "com.other.app", APP_KEY);
        // The toast is reset so that the second assertToast checks the toast from the second
        // refusal and not the first.
        ShadowToast.reset();
        main.installApp(main, path);
        assertToast("安装包校验失败,安装失败!");
        assertNull(shadowOf(main).getNextStartedActivity());

        // With both the name and the certificate matching and installs allowed, the installer
        // starts without asking.
        packageAtDownloadPath(main, PACKAGE, APP_KEY);
        main.installApp(main, path);
        assertEquals(Intent.ACTION_VIEW, started(main).getAction());
    }

    /** A download that cannot reach the server says so and installs nothing. */
    @Test
    public void failedDownloadIsReported() {
        server.setVersion(2, 1);
        MainActivity main = start(MainActivity.class);
        dialogAfter(null);
        // The download address came from the stopped server, so the positive button's download
        // cannot connect; the new instance keeps `server` running.
        server.stop();
        server = SchoolServer.start(0);
        clickDialogButton(BUTTON_POSITIVE);
        assertToast("下载失败");
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
