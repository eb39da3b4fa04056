package app.home;

import g4.f_2;
import g4.l_2;

class CompleteListener implements f_2<Void> {
    /**
     * Holds the activity, but the completion callback body is empty.
     */
    final HomeActivity activity;

    CompleteListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l_2<Void> task) {
    }
}
