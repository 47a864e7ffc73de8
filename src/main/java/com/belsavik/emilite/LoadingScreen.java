/*
 * Fills the static fields of Assets with images, sounds and music within a single update call,
 * then replaces itself with MainMenuScreen. Because loading finishes and the screen is swapped in
 * that same call, present draws nothing and the lifecycle hooks stay empty. The localized button
 * sheets are picked by substring matches on EmiGame.local. One of two music tracks is chosen at
 * random and prepared, but not started.
 */
package com.belsavik.emilite;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Graphics.PixmapFormat;
import com.badlogic.androidgames.framework.Screen;

import java.util.Random;

public class LoadingScreen extends Screen {   
   /**
    * Used only to pick between the two music tracks below.
    */
   Random random = new Random();
   public LoadingScreen(Game game) {
      super(game);
   }      
   @Override
   public void update(float deltaTime) {       
      // All loading runs synchronously inside this first frame, and present draws nothing
      // meanwhile.
      Graphics g = game.getGraphics();          	
            
      // The background is loaded as RGB565, which has no alpha channel; the overlays below use
      // ARGB4444 so their transparent areas are kept.
      Assets.background = g.newPixmap("background.jpg", PixmapFormat.RGB565);	
      Assets.bgrdshade = g.newPixmap("bgrdshade.jpg", PixmapFormat.ARGB4444);	
      Assets.numbers = g.newPixmap("numbers.png", PixmapFormat.ARGB4444);
      Assets.numberssilver = g.newPixmap("numberssilver.png", PixmapFormat.ARGB4444);
      Assets.II = g.newPixmap("ui_II.png", PixmapFormat.ARGB4444);
      // German is tested before French, and any other value falls back to the default sheets.
      // gui01 and gui01press must come from the same language, because MainMenuScreen draws the
      // pressed sheet over the normal one using identical source rectangles.
      if (EmiGame.local.contains("German") || EmiGame.local.contains("Deutsch")){
      Assets.gui01 = g.newPixmap("gui01de.png", PixmapFormat.ARGB4444);	
      Assets.gui01press = g.newPixmap("gui01pressde.png", PixmapFormat.ARGB4444);	   
      } else if (EmiGame.local.contains("French") || EmiGame.local.contains("fran\u00e7ais")){
      Assets.gui01 = g.newPixmap("gui01fr.png", PixmapFormat.ARGB4444);	
      Assets.gui01press = g.newPixmap("gui01pressfr.png", PixmapFormat.ARGB4444);      	   
      } else {
      Assets.gui01 = g.newPixmap("gui01.png", PixmapFormat.ARGB4444);	
      Assets.gui01press = g.newPixmap("gui01press.png", PixmapFormat.ARGB4444);	
      }
      Assets.time = g.newPixmap("time.png", PixmapFormat.ARGB4444);  
      Assets.timepress = g.newPixmap("timepress.png", PixmapFormat.ARGB4444);
      Assets.click = game.getAudio().newSound("Tick.ogg");
      Assets.gong = game.getAudio().newSound("gong.mp3");
      Assets.burst = game.getAudio().newSound("secosmic.mp3");
      Assets.thunder = game.getAudio().newSound("thunder.mp3");
      Assets.chakra[0] = game.getAudio().newSound("chakraU.mp3");
      Assets.chakra[1] = game.getAudio().newSound("chakraO.mp3");
      Assets.chakra[2] = game.getAudio().newSound("chakraOh.mp3");
      Assets.chakra[3] = game.getAudio().newSound("chakraA.mp3");
      Assets.chakra[4] = game.getAudio().newSound("chakraE.mp3");
      Assets.chakra[5] = game.getAudio().newSound("chakraI.mp3");
      Assets.chakra[6] = game.getAudio().newSound("chakraM.mp3");   		
      //day environment
      Assets.environday[0] = game.getAudio().newSound("gezwitscher1.mp3");
      Assets.environday[1] = game.getAudio().newSound("duck.mp3");
      Assets.environday[2] = game.getAudio().newSound("adler.mp3");
      Assets.environday[3] = game.getAudio().newSound("kranich.mp3");
      //night environment
      Assets.environight[0] = game.getAudio().newSound("owl.mp3");
      Assets.environight[1] = game.getAudio().newSound("cicada.mp3");
      Assets.environight[2] = game.getAudio().newSound("frog.mp3");
      //chakra tones
      Assets.environ[0] = game.getAudio().newSound("chkrachoir1UC34.mp3");
      Assets.environ[1] = game.getAudio().newSound("chkrachoir2OD34.mp3");
      Assets.environ[2] = game.getAudio().newSound("chkrachoir3OE34.mp3");
      Assets.environ[3] = game.getAudio().newSound("chkrachoir4AF34.mp3");
      Assets.environ[4] = game.getAudio().newSound("chkrachoir5EG34.mp3");
      Assets.environ[5] = game.getAudio().newSound("chkrachoir6IA34.mp3");
      Assets.environ[6] = game.getAudio().newSound("chkrachoir7MB34.mp3");  
      //animals and insects
      Assets.cock = game.getAudio().newSound("cock.mp3");
      Assets.bird = Assets.duck; 
      Assets.fliege = game.getAudio().newSound("fliege.mp3");
      Assets.mosque = game.getAudio().newSound("mosquito.mp3");
      Assets.bees = game.getAudio().newSound("bee.mp3");     
      
      //music
      if(random.nextInt(2) == 0) {
         Assets.music = game.getAudio().newMusic("chmnojfuse01.mp3");
      } else {
         Assets.music = game.getAudio().newMusic("chmnojfuse02.mp3");
      	}
      // The track is only configured here. musicEnabled is forced to false so the menu starts
      // without music, and the music toggle in MainMenuScreen later calls play or pause on this
      // same instance.
      Assets.music.setLooping(true);
      Assets.music.setVolume(1);
      EmiGame.musicEnabled = false;
          
      Assets.logoEmi = g.newPixmap("ui_title.png", PixmapFormat.ARGB4444);      
      Assets.menusoundon = g.newPixmap("ui_soundon.png", PixmapFormat.ARGB4444);
      Assets.menusoundoff = g.newPixmap("ui_soundoff.png", PixmapFormat.ARGB4444);
      Assets.menusoundpress = g.newPixmap("ui_soundpress.png", PixmapFormat.ARGB4444);
      Assets.menumusicOn = g.newPixmap("ui_musicon.png", PixmapFormat.ARGB4444);
      Assets.menumusicOff = g.newPixmap("ui_musicoff.png", PixmapFormat.ARGB4444);
      Assets.menumusicPress = g.newPixmap("ui_musicpress.png", PixmapFormat.ARGB4444);
      
      // The switch comes last because MainMenuScreen draws these pixmaps and plays these sounds as
      // soon as it runs, so the assets set above must already be in place.
      game.setScreen(new MainMenuScreen(game)); 
      }
  
   
   @Override
   public void present(float deltaTime) {
          
   }   

   @Override
   public void pause() {      
   }

   @Override
   public void resume() {      
   }

   @Override
   public void dispose() {      
   }
}
