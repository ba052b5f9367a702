/*
 * Tests CldComm's static helpers through Robolectric shadows: dialogs and toasts, shared
 * preferences, the intents it starts, device and SIM identifiers, manifest metadata and app info,
 * signature logging, and the channel read from mmiap.xml. Phone values are set on the shadow
 * TelephonyManager after READ_PHONE_STATE is granted. The package's metadata, signatures and
 * resources are changed in place to reach the fallback branches.
 */
package com.teldatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.UUID;

public class CldCommTest extends AppTestCase {
    /**
     * Grants READ_PHONE_STATE first so that reads of phone state by the code under test are
     * permitted, then returns the shadow that the test fills in.
     */
    ShadowTelephonyManager phone() {
        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return shadowOf((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * Unwraps a chooser: it asserts the action is ACTION_CHOOSER and returns the intent the
     * chooser carries in EXTRA_INTENT.
     */
    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void alertToastsAndDebugLog() {
        CldComm.alert("Saved");
        idle();
        assertEquals("Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // startApp turns debug mode off, so this debug toast is dropped and no toast exists yet,
        // while the plain toast shows regardless of debug mode.
        CldComm.debugToast("hidden");
        assertNull(ShadowToast.getTextOfLatestToast());
        CldComm.toast("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        CldComm.enableDebugMode(true);
        CldComm.debugToast("shown");
        assertEquals("shown", ShadowToast.getTextOfLatestToast());

        CldComm.debugLog("note");
        assertTrue(logged(CldComm.sLogTag).contains("note"));
    }

    @Test
    public void appUpdateDialogOpensTheLastUrl() {
        // Two update dialogs are opened; pressing the positive button of the latest one is
        // expected to view the second URL.
        CldComm.appUpdate("Version 2 is out", "https://example.com/old");
        CldComm.appUpdate("Version 2 is out", "https://example.com/new");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version Update", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/new"), view.getData());
    }

    @Test
    public void prefsKeepWhatTheEditorCommitsAndTimeIsInSeconds() {
        CldComm.sharedPrefsEditor().putInt("best", 42).commit();
        assertEquals(42, CldComm.sharedPrefs().getInt("best", 0));
        // getTimeValue is expected in seconds; the one-second slack covers a tick between the two
        // reads.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(Math.abs(CldComm.getTimeValue() - now) <= 1);
    }

    @Test
    public void urlViewMailToAndShareStartTheirIntents() throws Exception {
        CldComm.urlView("https://example.com/help");
        assertEquals(Uri.parse("https://example.com/help"), shadowOf(mActivity).getNextStartedActivity().getData());

        // The subject is expected to end in " V12 VIP", and the body to carry the device token
        // after "PlayID : ".
        CldComm.mailTo("help@example.com", true);
        Intent mail = chosen(shadowOf(mActivity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" V12 VIP"));
        assertEquals("PlayID : " + CldComm.getDeviceToken(), mail.getStringExtra(Intent.EXTRA_TEXT));

        // share is expected to wrap a JPEG send that carries the text and passes the file URI as
        // the stream.
        CldComm.share("My farm", "friend@example.com", "file:///sdcard/shot.jpg");
        Intent share = chosen(shadowOf(mActivity).getNextStartedActivity());
        assertEquals("image/jpeg", share.getType());
        assertEquals("My farm", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("file:///sdcard/shot.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deviceIdFallsBackAndTokenIsKept() throws Exception {
        // The pseudo id must be a well-formed UUID, which a round trip through UUID.fromString
        // leaves unchanged, and it must be the same on each call.
        String pseudoId = CldComm.getUniquePsuedoID();
        assertEquals(pseudoId, UUID.fromString(pseudoId).toString());
        assertEquals(pseudoId, CldComm.getUniquePsuedoID());
        // no telephony device id: the Wi-Fi MAC stands in
        assertEquals("02:00:00:00:00:00", new CldComm(mActivity).getDeviceInfo2());

        // With a telephony device id set, the JSON of getDeviceInfo and getDeviceInfo2 both report
        // it, and the device token takes it.
        phone().setDeviceId("356938035643809");
        CldComm comm = new CldComm(mActivity);
        assertEquals("356938035643809", new JSONObject(comm.getDeviceInfo()).getString("device_id"));
        assertEquals("356938035643809", comm.getDeviceInfo2());
        assertEquals("356938035643809", CldComm.getDeviceToken());

        // Changing the id afterwards leaves the token as it was, so the token is kept from its
        // first read.
        phone().setDeviceId("490154203237518");
        assertEquals("356938035643809", CldComm.getDeviceToken());
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void countryAndLanguageCodes() {
        // With no subscriber id the IMSI code is 0; with one it is expected to be the first five
        // digits, here 31026 from 310260000000000.
        assertEquals(0, CldComm.getIMSICode());
        phone().setSubscriberId("310260000000000");
        assertEquals(31026, CldComm.getIMSICode());

        // no SIM country: the locale's
        assertEquals("GB", CldComm.getCountryIso());
        // Country numbers: GB gives 3, FR 6 and BR 0. Once a SIM country is set it wins over the
        // locale and is upper-cased.
        assertEquals(3, CldComm.getCurCountryNo());
        assertEquals("EN", CldComm.getLangCode());
        phone().setSimCountryIso("fr");
        assertEquals("FR", CldComm.getCountryIso());
        assertEquals(6, CldComm.getCurCountryNo());
        phone().setSimCountryIso("br");
        assertEquals(0, CldComm.getCurCountryNo());

        assertEquals(Build.DEVICE, CldComm.getDeviceType());
    }

    @Test
    public void umengValuesComeFromTheManifestMetaData() {
        // The SIM country is set so that getUMengChannel1 appends it to the channel: "store"
        // becomes "store_US".
        phone().setSimCountryIso("us");
        assertEquals("umengkey01", CldComm.getUMengKey());
        assertEquals("store", CldComm.getUMengChannel());
        assertEquals("store_US", CldComm.getUMengChannel1());
        assertEquals("store", CldComm.getUMengChannel2());
        assertEquals("on", CldComm.getUMengSwitchStr());
        assertEquals("off", CldComm.getUMengOfflineStr());
        // A metadata key that is absent gives "unknown".
        assertEquals("unknown", CldComm.getMetaDataByName("absent"));

        // With the whole metadata bundle removed, the key getter also falls back to "unknown"
        // rather than failing.
        shadowOf(mActivity.getPackageManager()).getInternalMutablePackageInfo("com.teldatec")
                .applicationInfo.metaData = null;
        assertEquals("unknown", CldComm.getUMengKey());
    }

    @Test
    public void appInfoComesFromTheManifest() {
        assertEquals("com.teldatec", CldComm.getPackName());
        assertEquals(12, CldComm.getAppVersionCode());
        assertEquals("1.2.0", CldComm.getAppVersionName());
        assertEquals("", CldComm.getExtLibVersion());
    }

    @Test
    public void signatureOfThisAppIsLogged() throws Exception {
        byte[] cert;
        // A certificate from the test resources is installed as the package's only signature, so
        // the logged signature number and key hash are fixed values for those bytes.
        try (InputStream in = getClass().getResourceAsStream("/signature.der")) {
            cert = in.readAllBytes();
        }
        shadowOf(mActivity.getPackageManager()).getInternalMutablePackageInfo("com.teldatec").signatures =
                new Signature[] {new Signature(cert)};
        CldComm comm = new CldComm(mActivity);

        comm.printSignature();
        assertTrue(logged(CldComm.sLogTag).contains("signNumber:4660"));
        comm.printHashKey("com.teldatec");
        assertEquals("BybSmm/nambxm0257DZwUUOKppo=\n", logged("KeyHash:").get(0));
    }

    @Test
    public void mmChannelIsReadFromMmiapXml() throws Exception {
        // The channel is read from mmiap.xml on the classpath; renaming that file away imitates a
        // package built without it.
        assertEquals("2200000001", new CldComm(mActivity).getMMChannel());

        // an app packaged without mmiap.xml
        File file = new File(getClass().getClassLoader().getResource("mmiap.xml").toURI());
        File away = new File(file.getPath() + ".away");
        assertTrue(file.renameTo(away));
        try {
            // The static sMMChannel is reset to null before the second lookup, so the result
            // reflects the file being absent.
            CldComm.sMMChannel = null;
            assertNull(new CldComm(mActivity).getMMChannel());
        } finally {
            // The file is renamed back in finally so that later tests still find mmiap.xml even if
            // the assertion fails.
            away.renameTo(file);
        }
    }
}
