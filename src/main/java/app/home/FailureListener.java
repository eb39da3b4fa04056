/*
 * Registered on the review launch task by HomeActivity.onReviewInfoReady; onFailure ignores the
 * exception.
 */
package app.home;

import com.google.android.gms.tasks.OnFailureListener;

class FailureListener implements OnFailureListener {
    final HomeActivity activity;

    FailureListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
    }
}
