/*
 * Runnable that shows the scene's end-of-level dialog with the given score, kills, bonus message
 * and victory flag, reusing scene.dialog when its victory state matches and replacing it
 * otherwise.
 */
package com.norrono.strikeshooting.ui.game;

class ShowDialogTask implements Runnable {
    private final int score;
    private final String message;
    private final boolean flag;
    private final int kills;

    final GameLevelScene scene;

    ShowDialogTask( final GameLevelScene scene, boolean flag, int score, int kills, String message){
        this.scene = scene;
        this.flag = flag;
        this.score = score;
        this.kills = kills;
        this.message = message;
    }
    @Override
    public void run() {
        if (scene.dialog != null) {
            // A dialog whose victory state differs is closed and dropped, and a fresh one built
            // below.
            if (scene.dialog.isVictory() == flag) {
                scene.dialog.setScore(score);
                scene.dialog.setKilled(kills);
                scene.dialog.setBonus(message);
                scene.dialog.setVictory(flag);
            } else {
                scene.dialog.dismiss();
                scene.dialog = null;
            }
        }
        // Reached both when no dialog existed and after the mismatch branch cleared it; flag is
        // passed as the superclass flag and again as the victory value.
        if (scene.dialog == null) {
            scene.dialog = new PurchaseDialog(this,
                    scene.gameActivity, flag, score, kills, message, flag);

        }
        if (scene.dialog != null) {
            // The isShowing check keeps a reused, already visible dialog from being shown again.
            if (!scene.dialog.isShowing()) {
                scene.dialog.show();
            }
        }
    }
}
