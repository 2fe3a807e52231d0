// Stand-in for the device camera (and its QR decoding) that ScanActivity reads a QR code from: start
// waits for a code; deliver(text) is a QR code read, handed to the waiting callback.
package camera;

import android.app.Activity;

public class QrScanner {

    public interface Callback {
        void onQrText(String text);
    }

    private static Callback callback;

    public static void start(Activity activity, Callback callback) {
        QrScanner.callback = callback;
    }

    public static void deliver(String text) {
        if (callback != null) {
            callback.onQrText(text);
        }
    }
}
