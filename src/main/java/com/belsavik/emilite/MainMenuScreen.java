/*
 * Runs the main menu: touches change shared settings held in static fields of EmiGame and
 * AndroidGame, and present draws the menu from those same fields. A TOUCH_DOWN inside a button's
 * rectangle sets that button's press flag, which selects the pressed artwork. Any TOUCH_UP clears
 * the flags and then fires the action of whichever button the finger was released over. Start sets
 * screenlevel to 2 and hands control to GameScreen, and the auto-time controls work and are drawn
 * only in the full version.
 */
package com.belsavik.emilite;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.AndroidGame;

import java.util.List;
import java.util.Random;

public class MainMenuScreen extends Screen {
   /**
    * Each flag is 1 from a TOUCH_DOWN on its button until the next TOUCH_UP, and only chooses
    * which artwork present draws.
    */
   int soundpress = 0, musicpress = 0, manpress = 0, womanpress = 0, custompress = 0, startpress = 0,  
         optionpress = 0, performpress = 0, leftpress = 0, rightpress = 0, autopress = 0;
   Random random = new Random();

   public MainMenuScreen(Game game) {
      super(game);
      // Marks the menu as the active level; OptionScreen switches back here when it sees the value
      // 2.
      EmiGame.screenlevel = 1; 
   }

   @Override
   public void update(float deltaTime) {
      List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
      // Key events are fetched and ignored, so this screen reacts to touches only.
      game.getInput().getKeyEvents();        
      int len = touchEvents.size();
      for (int i = 0; i < len; i++) {
         TouchEvent event = touchEvents.get(i);
         if (event.type == TouchEvent.TOUCH_DOWN) {             
            // Rectangles are x, y, width and height in screen pixels, and each button's area is
            // tested again on TOUCH_UP to run its action.
            if (inBounds(event, 408, 620,74, 74) )
               soundpress = 1;            
            if (inBounds(event, 0, 620,74, 74) )
               musicpress = 1;
            if (inBounds(event, 130, 315, 205, 70) )
                startpress = 1;
            if (inBounds(event, 150, 408, 150, 78) )
                optionpress = 1;
            if (inBounds(event, 146, 432, 162, 74) )
                womanpress = 1;
            if (inBounds(event, 150, 530, 160, 74) )
                performpress = 1;
            if (inBounds(event, 118, 618, 44, 80) )
                leftpress = 1;
            if (inBounds(event, 318, 618, 44, 80) )
                rightpress = 1;
             if (inBounds(event, 220, 620, 40, 80) )
                autopress = 1;
                        
         }
         // Every release clears all flags wherever it lands, so sliding off a button drops its
         // highlight and skips its action.
         if (event.type == TouchEvent.TOUCH_UP) {
            womanpress = 0;
            soundpress = 0;
            musicpress = 0;
            startpress = 0;
            optionpress = 0;
            performpress = 0;
            leftpress = 0;
            rightpress = 0;
            autopress = 0;
            if (inBounds(event, 408, 620, 74, 74)) {
               // The click plays only when sound has just been switched on, so turning sound off
               // is silent.
               EmiGame.soundEnabled = !EmiGame.soundEnabled;
              if (EmiGame.soundEnabled)
                  Assets.click.play(1);
             }
             if (inBounds(event, 0, 620, 74, 74)) {
                EmiGame.musicEnabled = !EmiGame.musicEnabled;
                if (EmiGame.soundEnabled)
                  Assets.click.play(0.2f);
                if (EmiGame.musicEnabled) {
                   Assets.music.play();                  
                }else {
                   Assets.music.pause();
                   }                                  
            }
            // Returning ends the loop, so the frame's remaining events are not applied to a menu
            // that has already been replaced.
            if (inBounds(event, 130, 315, 205, 70) ) {
              EmiGame.screenlevel = 2;
              game.setScreen(new GameScreen(game));
              if (EmiGame.soundEnabled)
                  Assets.click.play(1);
              return;
            }
            if (inBounds(event, 148, 432, 162, 74) ) {
               // The figure choice cycles 0, 1, 2, 0 in the trial and 0, 1, 2, 3, 0 in the full
               // version; any other value is left unchanged.
               if(!AndroidGame.fullVersion) {
                  if(EmiGame.Pict == 0) {
                      EmiGame.Pict = 1; 
                      } else if(EmiGame.Pict == 1) { 
                      EmiGame.Pict = 2;   
                      } else if(EmiGame.Pict == 2) {
                      EmiGame.Pict = 0;   
                         }
               } else {
                  if (EmiGame.Pict == 0){
                   EmiGame.Pict = 1; 
                   } else if (EmiGame.Pict == 1){
                   EmiGame.Pict = 2;   
                   } else if (EmiGame.Pict == 2){ 
                   EmiGame.Pict = 3;   
                   } else if (EmiGame.Pict == 3){
                   EmiGame.Pict = 0;   
                         }                        
                }
               if (EmiGame.soundEnabled)
                  Assets.click.play(1);
             }
            if (inBounds(event, 0, 540, 236, 74) ) {
                if(EmiGame.perform == false)
                  EmiGame.perform = true;
                   else if(EmiGame.perform == true)
                 EmiGame.perform = false;
                 if (EmiGame.soundEnabled)
                  Assets.click.play(1);
             } 
            if (inBounds(event, 244, 540, 234, 74) ) {
             EmiGame.touchKey = !EmiGame.touchKey;    
             if (EmiGame.soundEnabled)
                Assets.click.play(1);
              }
            // The time controls respond only in the full version, matching present, which draws
            // them only then.
            if(AndroidGame.fullVersion) {
               if (inBounds(event, 118, 618, 44, 80) ) {
                 // autoTime moves in steps of 1 and is clamped to 0..60, so pressing left at 0 or
                 // right at 60 only plays the click.
                 AndroidGame.autoTime--;                
               if(AndroidGame.autoTime < 0)
                  AndroidGame.autoTime = 0;
               if (EmiGame.soundEnabled)
                  Assets.click.play(1);
               }
              if (inBounds(event, 318, 618, 44, 80) ) {
                  AndroidGame.autoTime++;
               if(AndroidGame.autoTime > 60)
                  AndroidGame.autoTime = 60;
               if (EmiGame.soundEnabled)
                 Assets.click.play(1);
               }
              // Switches between off (0) and the maximum of 60; any value from 1 to 59 goes to 0.
              if (inBounds(event, 220, 620, 40, 80) ) {
               if(AndroidGame.autoTime > 0) {                
                 AndroidGame.autoTime = 0;
                 } else {
                 AndroidGame.autoTime = 60;
                   }
               if (EmiGame.soundEnabled)
                  Assets.click.play(1);
                }
               }
            }
         }  
      }
   
   /**
    * The test is strict and also trims one pixel from the far edges: for x 408 and width 74 it
    * accepts event.x from 409 to 480.
    */
   protected boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
       if(event.x > x && event.x < x + width - 1 && 
          event.y > y && event.y < y + height - 1) 
              return true;
          else
              return false;
      } 
 
   @Override
   public void present(float deltaTime) {
      Graphics g = game.getGraphics();
     
      g.drawPixmap(Assets.background, 0, 0);
      // Pict picks the figure image and the gui01 row for the selector strip: source y 60, 120 or
      // 180, each 479 by 59 pixels, drawn at y 432. Values 2 and 3 share row 180.
      if(EmiGame.Pict == 0) {
         g.drawPixmap(Assets.figurMpink, 0, 0); 
         g.drawPixmap(Assets.gui01, 0, 432, 0, 60, 479, 59); 
         } else if(EmiGame.Pict == 1) {
         g.drawPixmap(Assets.figurWpink, 0, 0); 
         g.drawPixmap(Assets.gui01, 0, 432, 0, 120, 479, 59); 
         } else if(EmiGame.Pict == 2) {
         g.drawPixmap(Assets.customfigur, 0, 0); 
         g.drawPixmap(Assets.gui01, 0, 432, 0, 180, 479, 59); 
         } else if(EmiGame.Pict == 3) {
         g.drawPixmap(Assets.customfigur2, 0, 0); 
         g.drawPixmap(Assets.gui01, 0, 432, 0, 180, 479, 59); 
         }
      // The pressed sheet uses the same source rectangle as the strip drawn above, so it covers
      // that strip exactly while womanpress is 1.
      if(EmiGame.Pict == 0) {
            if (womanpress == 1) 
               g.drawPixmap(Assets.gui01press, 0, 432, 0, 60, 479, 59);
            } else if(EmiGame.Pict == 1) {
            if (womanpress == 1)  
               g.drawPixmap(Assets.gui01press, 0, 432, 0, 120, 479, 59);
            } else if (EmiGame.Pict == 2) {
            if (womanpress == 1)  
               g.drawPixmap(Assets.gui01press, 0, 432, 0, 180, 479, 59);
            } else if (EmiGame.Pict == 3) {
            if (womanpress == 1)
               g.drawPixmap(Assets.gui01press, 0, 432, 0, 180, 479, 59);
         }   
      // Rows 660 and 720 show perform off and on, and rows 780 and 840 show touchKey off and on.
      // They are drawn 240 pixels apart to line up with the two touch areas tested in update,
      // starting at x 0 and 244.
      if (EmiGame.perform == false)
          g.drawPixmap(Assets.gui01, -120, 540, 0, 660, 479, 59);
      else if (EmiGame.perform == true)
          g.drawPixmap(Assets.gui01, -120, 540, 0, 720, 479, 59);
      if (EmiGame.touchKey == false)
          g.drawPixmap(Assets.gui01, 120, 540, 0, 780, 479, 59);
      else if (EmiGame.touchKey == true)
          g.drawPixmap(Assets.gui01, 120, 540, 0, 840, 479, 59);
      
      g.drawPixmap(Assets.logoEmi, 0, 0);      
      if (soundpress == 0){
      if (EmiGame.soundEnabled)
         g.drawPixmap(Assets.menusoundon, 408, 620);
       else
         g.drawPixmap(Assets.menusoundoff, 408, 620);
         }else
         g.drawPixmap(Assets.menusoundpress, 408, 620);
       // The music-on icon is always drawn, and the off icon is laid over it when music is
       // disabled.
       if (musicpress == 0){
         g.drawPixmap(Assets.menumusicOn, 0, 620);
         if (EmiGame.musicEnabled == false)
            g.drawPixmap(Assets.menumusicOff, 0, 620);
            }else 
            g.drawPixmap(Assets.menumusicPress, 0, 620);       
       
       // The time sheet is cut into columns: 0–39 and 40–79 for the two step buttons, 80–199 for
       // the display used when autoTime is 0, and 200–284 for the part drawn after a number.
       if(AndroidGame.fullVersion) {
         if (leftpress == 0){
          g.drawPixmap(Assets.time, 120, 620, 0, 0, 40, 73);
          }else 
          g.drawPixmap(Assets.timepress, 120, 620, 0, 0, 40, 73); 
         if (rightpress == 0){
          g.drawPixmap(Assets.time, 320, 620, 40, 0, 40, 73); 
          }else 
          g.drawPixmap(Assets.timepress, 320, 620, 40, 0, 40, 73); 
          if(AndroidGame.autoTime == 0) {
            if (autopress == 0){
             g.drawPixmap(Assets.time, 176, 620, 80, 0, 120, 73); 
             }else 
             g.drawPixmap(Assets.timepress, 176, 620, 80, 0, 120, 73); 
           } else { 
            int xtime = 0;
            // Digits are 20 pixels wide, so one digit from 190 ends at 210 and two digits from 174
            // end at 214, where the sprite at x 214 begins.
            if (AndroidGame.autoTime < 10) 
               xtime = 190;
               else xtime = 174;
            if (autopress == 0){
            drawText(g, Integer.toString(AndroidGame.autoTime), xtime, 644);
            g.drawPixmap(Assets.time, 214, 620, 200, 0, 85, 73); 
             }else 
            g.drawPixmap(Assets.timepress, 176, 620, 80, 0, 120, 73); 
             }
         }
       if (startpress == 0) 
          g.drawPixmap(Assets.gui01, 0, 315, 0, 0, 479, 61);
       else
          g.drawPixmap(Assets.gui01press, 0, 315, 0, 0, 479, 61);       
      }    
   
      @Override
      public void pause() {  }

      @Override
       public void resume() {    }

      @Override
      public void dispose() {    }
      /**
       * Each digit is cut from column digit × 20 of numberssilver, 20 pixels wide, and '.' takes
       * 10 pixels at column 200; a space only advances x by 20. For "45", '4' comes from column 80
       * and '5' from column 100, and x advances 40 in all.
       */
      public void drawText(Graphics g, String line, int x, int y) {
      int len = line.length();
      for (int i = 0; i < len; i++) {
         char character = line.charAt(i);
         if (character == ' ') {
             x += 20;
             continue;
             }
         int srcX = 0;
         int srcWidth = 0;
         if(character == '.') {
            srcX = 200;
            srcWidth = 10;
            } else {
             srcX = (character - '0') * 20;
             srcWidth = 20;
               }             
         g.drawPixmap(Assets.numberssilver, x, y, srcX, 0, srcWidth, 32);
         x += srcWidth;
         }
      }   
   }
