package com.teldatec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts AppActivity as Android does; the tests then call the entry points as the script side does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    ActivityController<AppActivity> mController;
    AppActivity mActivity;

    @Before
    public void startApp() {
        // Debug mode is switched off before each start, so a test that turned it on does not
        // change the next.
        CldComm.enableDebugMode(false);
        mController = Robolectric.buildActivity(AppActivity.class).setup();
        mActivity = mController.get();
        idle();
    }

    static void idle() {
        // Runs every task posted to the main looper, such as the billing stub's answers and
        // dialogs. Results are checked only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    // what CLDSdkHelper.callJavaScript handed to the script side
    static List<String> scriptSide() {
        return logged("CLDSdkHelper");
    }

    // what Ads recorded through eventAds
    static List<String> adEvents() {
        return logged(CldComm.sLogTag);
    }
}
