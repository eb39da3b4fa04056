/*
 * Receives completion of the review launch task from HomeActivity.onReviewInfoReady; onComplete
 * ignores the result.
 */
package app.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class CompleteListener implements OnCompleteListener<Void> {
    final HomeActivity activity;

    CompleteListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
