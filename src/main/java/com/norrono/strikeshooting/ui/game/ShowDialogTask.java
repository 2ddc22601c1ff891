package com.norrono.strikeshooting.ui.game;

/**
 * Shows the end-of-level dialog, reusing the open one only when its victory state matches flag.
 */
class ShowDialogTask implements Runnable {
    private final int amount;
    private final String message;
    private final boolean flag;
    private final int count;

    final GameLevelScene scene;

    ShowDialogTask( final GameLevelScene scene, boolean flag, int amount, int count, String message){
        this.scene = scene;
        this.flag = flag;
        this.amount = amount;
        this.count = count;
        this.message = message;
    }
    @Override
    public void run() {
        if (scene.dialog != null) {
            // A dialog whose victory state differs is closed and dropped, and a fresh one built
            // below.
            if (scene.dialog.isVictory() == flag) {
                scene.dialog.setScore(amount);
                scene.dialog.setKilled(count);
                scene.dialog.setBonus(message);
                scene.dialog.setVictory(flag);
            } else {
                scene.dialog.dismiss();
                scene.dialog = null;
            }
        }
        if (scene.dialog == null) {
            // flag goes in twice: once for the base dialog and once as the victory value that
            // onNext reads.
            scene.dialog = new PurchaseDialog(this,
                    scene.activity2, flag, amount, count, message, flag);

        }
        if (scene.dialog != null) {
            if (!scene.dialog.isShowing()) {
                scene.dialog.show();
            }
        }
    }
}
