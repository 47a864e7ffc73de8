/*
 * Reuses MainMenuScreen's inBounds and womanpress flag. A release in the 64-pixel square at the
 * bottom-left toggles sound, and a release over the selector swaps EmiGame.Pict between 0 and 1,
 * leaving 2 or 3 unchanged. It switches back to MainMenuScreen whenever EmiGame.screenlevel is 2,
 * though the inherited constructor sets it to 1.
 */
package com.belsavik.emilite;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;

import java.util.List;

public class OptionScreen extends MainMenuScreen{

   public OptionScreen(Game game) {
      super(game);
   }

   @Override
   public void update(float deltaTime) {
      Graphics g = game.getGraphics();
      List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
      game.getInput().getKeyEvents();

      int len = touchEvents.size();
      for (int i = 0; i < len; i++) {
         TouchEvent event = touchEvents.get(i);
         if (event.type == TouchEvent.TOUCH_DOWN) {
            if (inBounds(event, 146, 432, 162, 74) )
                womanpress = 1;
            
         }
         if (event.type == TouchEvent.TOUCH_UP) {
            womanpress = 0;
            // The square's top is taken from the screen height on each event, so it stays in the
            // bottom-left corner at any height.
            if (inBounds(event, 0, g.getHeight() - 64, 64, 64)) {
               EmiGame.soundEnabled = !EmiGame.soundEnabled;
              if (EmiGame.soundEnabled)
                  Assets.click.play(1);
             }
            if (inBounds(event, 158, 432, 162, 74) ) {
            if(EmiGame.Pict == 0)
                 EmiGame.Pict = 1; 
                 else if(EmiGame.Pict == 1) 
                 EmiGame.Pict = 0;    
               if (EmiGame.soundEnabled)
                  Assets.click.play(1);
             }
            }  
         }  
      if(EmiGame.screenlevel == 2)
        game.setScreen(new MainMenuScreen(game));
      }

   
   @Override
   public void present(float deltaTime) {
      Graphics g = game.getGraphics();
      // Clears to an opaque color first, since no background pixmap is drawn on this screen.
      g.clear(0xff00ffae);     
      if(EmiGame.Pict == 0)
         g.drawPixmap(Assets.figurMpink, 0, 0); 
         else if(EmiGame.Pict == 1)
         g.drawPixmap(Assets.figurWpink, 0, 0);      
         
      }
      
   @Override
   public void pause() { }

   @Override
   public void resume() { }

   @Override
   public void dispose() {}
   }
