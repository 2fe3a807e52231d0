/*
 * Callback for a tapped image: the full URL list, the tapped index and its URL.
 */
package com.privavan.app.util.spanutil;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position, String url);
}
