/*
 * Robolectric checks of the About, feedback and protocol screens and of the two agreement dialogs.
 * Each activity is fully created with setupActivity or buildActivity(...).setup() and then driven
 * by clicks. Results are read from views, the next started intent, the latest toast or dialog, and
 * the shadow WebView. metaData hands out the app's live meta-data Bundle, so a test can change
 * values that an activity built afterwards will read.
 */
package com.dravetix.compass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravetix.compass.R;
import com.dravetix.compass.dialog.FirstProtocolDialog;
import com.dravetix.compass.dialog.ProtocolDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackProtocolTest {

    /**
     * The id must name a TextView, or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Bundle metaData() {
        // A throwaway activity is used only for its shadowed package manager.
        Activity a = Robolectric.setupActivity(Activity.class);
        // Changes to this Bundle are seen by activities created after them, which the hiding test
        // relies on.
        return shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).applicationInfo.metaData;
    }

    @Test
    public void aboutShowsAppInfoAndOpensBothPages() {
        AboutActivity a = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("关于", text(a, R.id.tvTitleCenter));
        assertEquals("指南针", text(a, R.id.tvAppName));
        assertEquals("V 1.0", text(a, R.id.tvVersions));
        assertEquals("QQ：10000", text(a, R.id.tvCustomerService));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llCustomerService).getVisibility());
        // Compares the resource the icon drawable was created from, not its pixels.
        assertEquals(R.drawable.ic_launcher, shadowOf(((ImageView) a.findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());
        int[] rows = {R.id.llAgreement, R.id.llPrivacyAgreement};
        // The loop index is also the expected type extra: the agreement row sends 0 and the
        // privacy row sends 1. Each getNextStartedActivity consumes one intent, so the two clicks
        // are read in turn.
        for (int type = 0; type < 2; type++) {
            a.findViewById(rows[type]).performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(ProtocolActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(type, i.getIntExtra("type", -1));
        }
    }

    @Test
    public void aboutHidesQQRowWhenMissingOrBlank() {
        // A value of only whitespace hides the row just as a missing key does; each case builds a
        // new activity so that it reads the changed meta-data.
        metaData().putString("KEFU_QQ", " ");
        assertEquals(View.GONE, Robolectric.setupActivity(AboutActivity.class).findViewById(R.id.llCustomerService).getVisibility());
        metaData().remove("KEFU_QQ");
        assertEquals(View.GONE, Robolectric.setupActivity(AboutActivity.class).findViewById(R.id.llCustomerService).getVisibility());
    }

    @Test
    public void feedbackCountsValidatesAndSubmitsAfterDelay() {
        FeedBackActivity a = Robolectric.setupActivity(FeedBackActivity.class);
        EditText content = a.findViewById(R.id.etContent), phone = a.findViewById(R.id.etPhone);
        View submit = a.findViewById(R.id.llSubmit);
        assertEquals("意见反馈", text(a, R.id.tvTitleCenter));
        // Validation order is empty phone, then empty content, then phone format, so each toast
        // appears only once the earlier field is fixed.
        submit.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits pass the empty check but later fail the format check; eleven digits pass it.
        phone.setText("1380013800");
        submit.performClick();
        assertEquals("请输你的反馈内容", ShadowToast.getTextOfLatestToast());
        content.setText("很好用");
        // The counter is the content's character count out of 200: three characters give 3/200.
        assertEquals("3/200", text(a, R.id.tvInputNumber));
        submit.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        submit.performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Submission completes exactly 1200ms after the click: at 1199ms the content is untouched,
        // and one more millisecond closes the progress dialog, clears both fields and shows the
        // thanks toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1199));
        assertEquals("很好用", content.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(progress.isShowing());
        assertEquals("", content.getText().toString() + phone.getText());
        assertEquals("已提交，感谢您的支持，我们会做的更好。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void protocolActivityShowsPageWithJsInterface() throws Exception {
        // The index is the type extra: 0 is the user agreement and 1 is the privacy policy, each
        // with its own asset page.
        String[] titles = {"用户协议", "隐私政策"}, pages = {"agreement.html", "privacy_agreement.html"};
        for (int type = 0; type < 2; type++) {
            Activity host = Robolectric.setupActivity(Activity.class);
            ProtocolActivity.startActivity(host, type);
            // Built from the intent that the static starter produced, so the extras are whatever
            // startActivity puts in.
            ProtocolActivity a = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            assertEquals(titles[type], text(a, R.id.tvTitleCenter));
            ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.mWebView));
            assertEquals("file:///android_asset/" + pages[type], web.getLastLoadedUrl());
            // The page bridge is registered under this name; its three getters supply the app
            // name, company name and customer-service number.
            ProtocolActivity.JsInterface js = (ProtocolActivity.JsInterface) web.getJavascriptInterface("DuanZiObject");
            assertEquals("指南针 Dravetix 10000", js.getAppName() + " " + js.getCompanyName() + " " + js.getQQ());
                try (InputStream in = a.getAssets().open(pages[type])) {
                // The \A delimiter makes the whole stream a single token.
                String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                // The HTML must call the bridge by the same names, so renaming either side fails
                // this test.
                for (String call : new String[]{"DuanZiObject", "getAppName()", "getCompanyName()", "getQQ()"}) {
                    assertTrue(html.contains(call));
                }
            }
        }
    }

    @Test
    public void protocolDialogConfirmAndReject() {
        Activity host = Robolectric.setupActivity(Activity.class);
        StringBuilder log = new StringBuilder();
        // One log collects callbacks from both dialogs, so its final text also records their
        // order.
        ProtocolDialog dialog = new ProtocolDialog(host, 1).setListener(new ProtocolDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                log.append("confirm;");
            }

            @Override
            public void onReject() {
                log.append("reject;");
            }
        });
        dialog.show();
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("file:///android_asset/privacy_agreement.html", shadowOf((WebView) dialog.findViewById(R.id.mWebView)).getLastLoadedUrl());
        // Type 1 shows the privacy page alone with the combined agreement row hidden; confirming
        // closes the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.llUserProtocolAndPrivacyAgreement).getVisibility());
        dialog.findViewById(R.id.tvUserProtocolConfirm).performClick();
        assertFalse(dialog.isShowing());
        // first-run consent: the combined row of the same dialog
        FirstProtocolDialog first = new FirstProtocolDialog(host).setListener(new FirstProtocolDialog.ProtocolClickListener() {
            @Override
            public void onConsent() {
                log.append("consent;");
            }

            @Override
            public void onReject() {
                log.append("reject;");
            }
        });
        first.show();
        assertEquals(View.VISIBLE, first.findViewById(R.id.llUserProtocolAndPrivacyAgreement).getVisibility());
        assertEquals("file:///android_asset/privacy_agreement.html", shadowOf((WebView) first.findViewById(R.id.mWebView)).getLastLoadedUrl());
        // Reject closes the first-run dialog; showing it again and confirming delivers onConsent.
        first.findViewById(R.id.tvReject).performClick();
        assertFalse(first.isShowing());
        first.show();
        first.findViewById(R.id.tvConfirm).performClick();
        // confirm comes from the single dialog, then reject and consent come from the first-run
        // one; the single dialog's reject never fires.
        assertEquals("confirm;reject;consent;", log.toString());
    }
}
