// Stand-in for the AndroidAutoSize library (not served): an Activity's own design size (in dp, of the
// width or of the height). Nothing in this stand-in applies it.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
