/*
 * Callbacks the game sends to its host for pause, exit and settlement.
 */
package com.app.main;

public abstract class Listener {

    public abstract void gamePause();

    public abstract void exitGame();
    
    public abstract void gameSettlement();
    

}
