/*
 * Pays for a purchase from the stored balance: with enough money it runs the callback and deducts
 * the price, otherwise it logs and shows a notice on the current game or choose screen.
 */
package com.le.game;

import com.app.main.MyGame;
import com.lorravio.manager.DataManager;
import com.lorravio.screen.ChooseScreen;
import com.lorravio.screen.GameScreen;
import com.badlogic.gdx.Screen;
import com.le.utils.DeBug;

public class ShopUtils {

	public static void onBuy(int price,Runnable r){
		int currentMoney =  DataManager.getInstance().getMoney();
		if(currentMoney>=price){
			// The callback runs before the deduction, and a balance equal to the price is enough.
			r.run();
			DataManager.getInstance().setMoney(currentMoney-price);
			Screen screen = MyGame.getInstance().getScreen();
			if (screen instanceof GameScreen) {
				DataManager.getInstance().d_total.subValue(price);
			}
		}
		else{
			DeBug.Log(ShopUtils.class,"----金币不够---需要："+price);
			Screen screen = MyGame.getInstance().getScreen();
			if(screen instanceof GameScreen){
				GameScreen tScreen = (GameScreen) screen;
				tScreen.gameGroup.uiLayer.showBan(0);
			}
			else if(screen instanceof  ChooseScreen){
				ChooseScreen tScreen = (ChooseScreen) screen;
				tScreen.chooseGroup.showBan();

			}

		}
	}

}
