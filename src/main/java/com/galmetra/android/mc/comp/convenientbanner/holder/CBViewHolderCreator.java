package com.galmetra.android.mc.comp.convenientbanner.holder;

import android.view.View;

/**
 * Makes the holder of one banner page from the page's layout.
 */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
