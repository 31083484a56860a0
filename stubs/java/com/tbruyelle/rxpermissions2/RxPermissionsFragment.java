// Stand-in for RxPermissions' headless fragment: asks the host for permissions and answers the
// callback from onRequestPermissionsResult. If the host activity does not pass the result on
// (an override without super), the answer is read from the granted state when the host resumes
// after the system dialog.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {

    interface ResultCallback {
        void onResult(boolean granted);
    }

    private static class Pending {
        final String[] permissions;
        final ResultCallback callback;

        Pending(String[] permissions, ResultCallback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }
    }

    private final SparseArray<Pending> mPending = new SparseArray<>();
    private int mNextRequestCode = 1;
    private boolean mPausedSinceRequest;

    public RxPermissionsFragment() {
    }

    void request(String[] permissions, ResultCallback callback) {
        // Fragment request codes must fit in the lower 16 bits.
        int requestCode = mNextRequestCode;
        mNextRequestCode = mNextRequestCode % 0xff + 1;
        mPending.put(requestCode, new Pending(permissions, callback));
        mPausedSinceRequest = false;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Pending pending = mPending.get(requestCode);
        if (pending == null) {
            return;
        }
        mPending.remove(requestCode);
        // An empty answer means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        pending.callback.onResult(granted);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPausedSinceRequest = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mPausedSinceRequest || mPending.size() == 0) {
            return;
        }
        // The system dialog has closed but no result arrived: answer from the granted state.
        while (mPending.size() > 0) {
            Pending pending = mPending.valueAt(0);
            mPending.removeAt(0);
            boolean granted = true;
            for (String permission : pending.permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            pending.callback.onResult(granted);
        }
    }
}
