// Stand-in for AndroidAutoSize's CancelAdapt (JitPack-only library, not served here): marks an
// activity that opts out of screen adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
