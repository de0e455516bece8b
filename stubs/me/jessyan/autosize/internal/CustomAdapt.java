// Stand-in for AndroidAutoSize's per-activity adaptation contract (me.jessyan.autosize.internal.CustomAdapt).
// Nothing in the stand-in reads it: no density adaptation takes place.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** true: the design size is a width; false: a height. */
    boolean isBaseOnWidth();

    /** The design size in dp. */
    float getSizeInDp();
}
