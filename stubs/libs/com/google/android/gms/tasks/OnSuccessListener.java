// Stand-in for Google Play services' OnSuccessListener: Play services are not on this machine.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
