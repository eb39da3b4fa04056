package app.home;

import g4.g_2;

class FailureListener implements g_2 {
    /**
     * Holds the activity, but the failure callback body is empty.
     */
    final HomeActivity activity;

    FailureListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Exception exception) {
    }
}
