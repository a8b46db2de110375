/*
 * Tests the invite poster screen reached from Main's team tab, with and without a logged-in
 * account. open() builds Main, switches to the team tab and builds the poster screen from the
 * intent that tab starts. qr() reads the QR code back out of an ImageView's bitmap with ZXing, so
 * assertions compare decoded text rather than pixels.
 */
package com.norvizo.zdm.team;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norvizo.zdm.AppTestCase;
import com.norvizo.zdm.R;
import com.norvizo.zdm.ui.invite.InviteActivity;
import com.norvizo.zdm.ui.login.LoginActivity;
import com.norvizo.zdm.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** InviteActivity, the QR-code poster reached from the team tab's "二维码". */
public class InviteTest extends AppTestCase {

    /**
     * Doesn't log in, so each test sets the login state itself. Idling commits the tab's fragment
     * so its QR-code button exists to click.
     */
    private InviteActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_team).performClick();
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.tv_invite_qrcode).performClick();
        return Robolectric.buildActivity(InviteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String qr(ImageView v) throws Exception {
        // Expects a BitmapDrawable. Callers wait for a drawable first, since getDrawable returns
        // null until one is set.
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // The pixels are copied into one array of width times height entries, the form
        // RGBLuminanceSource takes.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns luminance into black and white before decoding. decode throws when
        // it finds no code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void posterStylesWithQrCodeAndShare() throws Exception {
        loginAs("13800000001", "123456");
        InviteActivity a = open();
        ImageView qr1 = a.findViewById(R.id.iv_invite_style1_qrcode);
        waitFor(() -> qr1.getDrawable() != null);
        // The code holds the backend's invite page with this account's invite code, and the
        // style-3 poster must carry the same link.
        assertEquals(backend.baseUrl() + "page/invite?code=ZDM1", qr(qr1));
        assertEquals(qr(qr1), qr(a.findViewById(R.id.iv_invite_style3_qrcode)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_invite_style1).getVisibility());
        // Picking style 3 hides style 1 as INVISIBLE, so it keeps its layout space, and marks
        // style 3 as selected.
        a.findViewById(R.id.iv_invite_style3_normal).performClick();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.cl_invite_style1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_invite_style3).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_invite_style3_selected).getVisibility());
        // share: the poster is shot and handed to WeChat, which the test device lacks
        a.findViewById(R.id.tv_invite_share).performClick();
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutLoginAsksLoginThenRetry() throws Exception {
        InviteActivity a = open();
        // Without login the screen shows an error view and starts the login screen.
        waitFor(() -> a.findViewById(R.id.tv_error) != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        loginAs("13800000001", "123456");
        // After logging in, tapping the error view loads again, and the QR code and content
        // appear.
        a.findViewById(R.id.tv_error).performClick();
        waitFor(() -> ((ImageView) a.findViewById(R.id.iv_invite_style1_qrcode)).getDrawable() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_invite_content).getVisibility());
    }
}
