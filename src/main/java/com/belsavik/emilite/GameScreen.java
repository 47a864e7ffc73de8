/*
 * Runs one meditation session as a four-state machine (Ready, Running, Paused, GameOver) on top of
 * a World object. Each frame, update turns either accelerometer tilt or touch and W/A/S/D keys
 * into two control values, accValue and accValueX, and passes them with the touch list to the
 * handler for the current state; that handler may move the concentration point, advance the world
 * or switch state. present then draws the world, the overlay for the state and the session clock
 * in that order. The world's timer is started and cancelled around state changes, and timerRuns
 * records whether it was last started, so cancel is only called when needed.
 */
package com.belsavik.emilite;

import android.graphics.Paint;
import android.view.KeyEvent;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.AndroidGame;
import com.badlogic.androidgames.framework.impl.AndroidPixmap;

import java.util.List;

public class GameScreen extends Screen {
	enum GameState {
	    Ready,
	    Running,
	    Paused,
	    GameOver
	}
	/**
	 * Starts in Ready; a tap moves it to Running, the pause button or pause() to Paused,
	 * world.gameOver to GameOver, and a restart tap from GameOver back to Running.
	 */
	GameState state = GameState.Ready;
	World world;
    boolean timerRuns;
    int oldScore = 0;
    String scoretext = "0";
    boolean textSwitch = false;
    /**
     * Vertical and horizontal control values handed to the concentration point and the world; 240
     * is the middle of a 480-pixel-wide layout, and in touch mode they are clamped to 0..799 and
     * 0..479.
     */
    float accValue = 0, accValueX = 240;
    /**
     * Set to 1 on TOUCH_DOWN over a button and back to 0 on any TOUCH_UP, so the draw methods can
     * show the pressed image while a finger is held.
     */
    int resumepress, quitpress, endpress, startpress, pausepress;
	
	/**
	 * The seven chakra icons are rescaled into Assets.cs by world.level before the first frame,
	 * because drawWorld draws the scaled copies.
	 */
	public GameScreen(Game game) {
		super(game);
		world = new World(game);
		timerRuns = false;
		
		Graphics g = game.getGraphics();
	    for (int c=0; c<7; c++) {
	    	Assets.cs[c] = g.scalePixmap(((AndroidPixmap) Assets.c[c]).bitmap, world.level);
	    }
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
		
        // Accelerometer
  		  if(!AndroidGame.touchKey) {
  			  // Tilt mode has no clamping; accelX is negated and offset from 240, so an accelX of
  			  // 3 gives 240 - 60 = 180 and a level device stays at 240.
  			  accValue = game.getInput().getAccelY() * 80;
  			  accValueX = (game.getInput().getAccelX() * -20) + 240;
  		  }
  		  else {
  		  // Touchscreen
  			  int tValue = game.getInput().getTouchY(0);
  			  int tValueX = game.getInput().getTouchX(0);
  			  // A touch above y 650 outside the middle strip sets the vertical value, and a touch
  			  // at or below 650 sets the horizontal one; for example (50, 300) sets accValue to
  			  // 300, (200, 700) sets accValueX to 200, and (200, 300) changes neither, leaving the
  			  // middle strip free for start and reset taps.
  			  if (tValue < 650 && (tValueX > 380 || tValueX < 100))
  			      accValue = tValue;
  			  else if (tValue >= 650)
  				  accValueX = tValueX;  
  			  
  			  // Held keys nudge the values each frame, W/S by 0.1 and A/D by 0.05, on top of any
  			  // touch value.
  			  if(game.getInput().isKeyPressed(KeyEvent.KEYCODE_S)) {
  				  accValue -= 0.1;
  			  }
  			  else if(game.getInput().isKeyPressed(KeyEvent.KEYCODE_W)) {
  				  accValue += 0.1;
  			  }
  			  if(game.getInput().isKeyPressed(KeyEvent.KEYCODE_A)) {
				  accValueX -= 0.05;
			  }
  			  else if(game.getInput().isKeyPressed(KeyEvent.KEYCODE_D)) {
				  accValueX += 0.05;
			  }
  			  
  			  if(accValue > 799) accValue = 799;
  			  else if(accValue < 0) accValue = 0;
  			  if(accValueX > 479) accValueX = 479;
  			  else if(accValueX < 0) accValueX = 0;
  		  }
		
		// These are separate ifs, not else-if, so a handler that changes state lets the next
		// handler run in the same frame with the same touch list; for example Ready to Running
		// runs updateRunning at once, and Running to GameOver runs updateGameOver at once.
		if (state == GameState.Ready) 		updateReady(touchEvents);
		if (state == GameState.Running) 	updateRunning(touchEvents, accValue, accValueX, deltaTime);
		if (state == GameState.Paused) 		updatePaused(touchEvents);
		if (state == GameState.GameOver) 	updateGameOver(touchEvents);
		
		if (EmiGame.musicOn) {
			world.handlemusic();
		}
		
		// Checked after the state handler, so the timer is cancelled before the switch to the main
		// menu whenever it was started.
		if (EmiGame.screenlevel == 1) {
    		 if(timerRuns) {
                 world.timer.cancel();
            	 timerRuns = false;
    		 }
    	     game.setScreen(new MainMenuScreen(game));
    	}
	}
	
	/**
	 * Any touch event, of any type, with x strictly between 100 and 380 starts the session and
	 * returns at once, so the point does not advance in that frame; until then the concentration
	 * point keeps following the controls.
	 */
	private void updateReady(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);           
            if (event.x > 100 && event.x < 380) {
	            state = GameState.Running;
	            world.timerStart();
                timerRuns = true;
	            if(AndroidGame.soundEnabled) Assets.gong.play(1.0f);
	            return;
	        }
        }
        world.pointconc.advance(accValue, accValueX, world.pointbreath.y, world.fxScore, world.match);
	}
	/**
	 * On a release, the top-left corner (x < 128, y < 136, where drawRunningUI draws the pause
	 * icon) pauses the session, stops the timer and music, and returns before world.update, so the
	 * world does not advance in that frame.
	 */
	private void updateRunning(List<TouchEvent> touchEvents, float accValue, float accValueX, float deltaTime) {
        int len = touchEvents.size();
   	    for (int i = 0; i < len; i++) {
   	    	TouchEvent event = touchEvents.get(i);
   	    	if (event.type == TouchEvent.TOUCH_UP) {
	            if (event.x < 128 && event.y < 136) {
	            	if(AndroidGame.soundEnabled) Assets.click.play(1.0f);
	                state = GameState.Paused;
	                world.timer.cancel();
	                timerRuns = false;
	                if(EmiGame.musicEnabled) Assets.music.pause();
	                return;
	            }
	            
	            // Only a release in the middle strip while the breath point rests sets resetCount.
	            if (event.x > 100 && event.x < 380 && world.pointbreath.direction == PointBreath.STOP) {
                	world.pointbreath.resetCount = true;
                }
   	    	} 
        }
        
        // Update your world
  	    world.update(deltaTime, accValue ,accValueX);
        
        // Check for game over
        if (world.gameOver) {
            state = GameState.GameOver;
        }
	}
	/**
	 * The concentration point still follows the controls while paused, but world.update is not
	 * called.
	 */
	private void updatePaused(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        world.pointconc.advance(accValue , accValueX, world.pointbreath.y, world.fxScore, world.match);
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_DOWN) {
            	 // Press highlights use inBounds, which excludes the edges; the release tests
            	 // below use their own ranges, with resume at x 137..342, y 285..332 and quit at x
            	 // 191..320, y 377..436.
            	 if (inBounds(event, 136, 284, 206, 64))
                     resumepress = 1;
            	 if (inBounds(event, 190, 376, 130, 64))
                     quitpress = 1;
            }                
            if (event.type == TouchEvent.TOUCH_UP) {
            	// Both highlights are cleared on any release, even one outside the buttons, so a
            	// finger dragged off a button does not leave it drawn as pressed.
            	resumepress = 0; quitpress = 0;
                if (event.x > 136 && event.x <= 342) {
                    if (event.y > 284 && event.y <= 332) {
                    	if(AndroidGame.soundEnabled) Assets.click.play(1.0f);
                        state = GameState.Running;
                        world.timerStart();
                        timerRuns = true;
                        if(EmiGame.musicEnabled) Assets.music.play();
                        return;
                    }
                }
                if (event.x > 190 && event.x <= 320) {
                    if (event.y > 376 && event.y <= 436) {
                    	if(AndroidGame.soundEnabled) Assets.click.play(1.0f);
                        // Quitting switches screens and cancels the timer in the same step, since
                        // this screen will not be updated again.
                        game.setScreen(new MainMenuScreen(game));
                        world.timer.cancel();
                        timerRuns = false;
                        return;
                    }
                }
            }
        }
	}
	/**
	 * A release with x strictly between 100 and 380 either leaves for the menu, when y is in
	 * 358..408, or restarts the session, when y is anywhere else in that strip, including the
	 * second bar drawn at y 428.
	 */
	private void updateGameOver(List<TouchEvent> touchEvents) {
		Graphics g = game.getGraphics();
		
		world.pointconc.advance(accValue , accValueX, world.pointbreath.y, world.fxScore, world.match);
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_DOWN) {
            	if (inBounds(event, 74, 358, 322, 64))
                     endpress = 1;
            }
            if (event.type == TouchEvent.TOUCH_UP) {
            	endpress = 0;
            	if(event.x > 100 && event.x < 380) {
			        if (event.y >= 358 && event.y <= 408 ) {
						if(AndroidGame.soundEnabled) Assets.click.play(1.0f);
						game.setScreen(new MainMenuScreen(game));
			            return;
			        }
			        else {
			        	world.gameOver = false;
			        	world.timesec = 0;
			        	// A positive EmiGame.autoTime overrides the level's session length;
			        	// sessEvaluation is that length in seconds, so 5 minutes gives 300.
			        	if(EmiGame.autoTime > 0) world.timeminute = EmiGame.autoTime;
			        	else world.timeminute = world.timelevel; 
			        	
			        	world.sessEvaluation = world.timeminute * 60;
			        	World.hour = World.now();
			        	world.daynight(World.hour, World.minute, World.noon);
			        	
			        	// Clouds
			        	if (world.xcloud + world.wcloud < 0) {
					    	world.xcloud = world.random.nextInt(200) + 480;
					    	world.ycloud = world.random.nextInt(330);
					    	do {
					    		world.wcloud = world.random.nextInt(600) + 100;
					    		world.hcloud = world.random.nextInt(330) + 45;
					    	} while(world.wcloud / world.hcloud < 2); // no fat clouds :)
					    	world.cloud.left = world.xcloud;
						    world.cloud.top = world.ycloud;
						    world.cloud.right = world.xcloud + world.wcloud;
						    world.cloud.bottom = world.hcloud;
					    }
					    
			        	// Each restart adds 0, 0.001 or 0.002 to both speeds, so they can only
			        	// grow over repeated sessions.
			        	world.xspeed += world.random.nextInt(3) * 0.001f;
			 	        world.wspeed += world.random.nextInt(3) * 0.001f;
			 	       
					    // The level may have changed during the finished session, so the chakra
					    // icons are rescaled before drawing resumes.
					    for (int c=0; c<7; c++) {
					    	Assets.cs[c] = g.scalePixmap(((AndroidPixmap) Assets.c[c]).bitmap, world.level);
					    }
					    
			        	state = GameState.Running;
			        	world.timerStart();
		                timerRuns = true;
		                return;
			        }
            	}
            }
        }
	}
	
	/**
	 * Layers are drawn back to front: the world first, then the state overlay, then the clock.
	 */
	@Override
	public void present(float deltaTime) {
	    Graphics g = game.getGraphics();
	    
	    drawWorld(world);
	    
	    if (state == GameState.Ready) 		drawReadyUI();
	    if (state == GameState.Running) 	drawRunningUI();
	    if (state == GameState.Paused) 		drawPausedUI();
	    if (state == GameState.GameOver) 	drawGameOverUI();
	    
	    // Timer
	    int ytemp = 62;
	    // Digits are 20 pixels wide, so one digit at 60 and two digits at 40 both end at x 80,
	    // where the colon goes.
	    if(world.timeminute < 10) drawText(g, Integer.toString(world.timeminute), 60, ytemp);
	    else drawText(g, Integer.toString(world.timeminute), 40, ytemp);
	    drawText(g, ":", 80, ytemp);
	    // Seconds under 10 are padded; 7 is drawn as "0" at 95 and "7" at 115.
	    if(world.timesec < 10) { drawText(g, "0", 95, ytemp); drawText(g, Integer.toString(world.timesec), 115, ytemp); }
	    else drawText(g, Integer.toString(world.timesec), 95, ytemp);
	}
	
	private void drawWorld(World world) {
		Graphics g = game.getGraphics();
		PointBreath pointbreath = world.pointbreath;
		PointConc pointconc = world.pointconc;
		Tantien tantien = world.tantien;
		Halu celebs = world.celebs;
		Halu master = world.master;
		Halu butterfly = world.butterfly;
		Sfx sfx = world.sfx;
		int fxScore = (int)world.fxScore;
		
		// Background
		// ........Sky
		if (celebs.change == false) {
			// Sky and ground meet at y 550; while celebs.change is set, its colours replace the
			// world's day/night colours.
			g.drawRect(0, 0, 480, 550, world.rsky, world.gsky, world.bsky);
			g.drawRect(0, 550, 480, 800, world.rground, world.gground, world.bground);
		}
		else {
			g.drawRect(0, 0, 480, 550, (int)celebs.r, (int)celebs.g, (int)celebs.b);
			g.drawRect(0, 550, 480, 800, (int)celebs.rg, (int)celebs.gg, (int)celebs.bg);
		}
		
		
		
		if (EmiGame.perform == false) 
			g.drawPixmapA(Assets.bgrdshade, 0, 0, 40);		
		
		// ........Sun
		if (World.hour > 4 && World.hour < 19)
			g.drawPixmap(Assets.sun, world.xsun, world.ysun, 255);
		else {
			for (int star=0; star<10; star++) {
				// Stars
				g.drawCircle(world.xstar[star], world.ystar[star], 3, Paint.Style.FILL, 0xFFFFFFFF);
				// Moon
				g.drawPixmap(Assets.moon, world.xmoon - Assets.moon.getWidth()/2, world.ymoon - Assets.moon.getHeight()/2);
			}
		}
		
		// ........Clouds
		if (EmiGame.perform == false) {
			// Clouds are almost opaque (alpha 0xEE) from hour 8 to 18 and nearly transparent
			// (0x11) at other times.
			if (World.hour > 7 && World.hour < 19)
				g.drawOval(world.cloud, 0xEEFFFFFF);
			else g.drawOval(world.cloud, 0x11FFFFFF);
		}
		
		// ........Figur
		g.drawPixmapA(Assets.figur, (int)world.sfx.xf, (int)world.sfx.yf, sfx.stroboalpha);
		
		// ........FX tantien
		int dist;
		if (AndroidGame.perform) dist = 15;
		else dist = tantien.dist;
			
		// On even fxScore above level 4 the tantien is drawn as stroked rings at radii 0, 7, 14
		// and so on below border; otherwise it is drawn as lines through its centre from the xR/yR
		// tables, stepping by dist.
		if (fxScore % 2 == 0 && world.level > 4) {
			for(int i = 0; i < tantien.border; i += 7) {
		   	g.drawCircleARGB(tantien.x, tantien.y, i, Paint.Style.STROKE, 255, tantien.R, tantien.G, tantien.B);
			}
		}
		else { 
			for(int l = 0; l < tantien.grade; l += dist) { 
				g.drawLine(tantien.x - tantien.xR[l], tantien.y - tantien.yR[l], tantien.x + tantien.xR[l], tantien.y + tantien.yR[l], 
			  	   255, tantien.R, tantien.G, tantien.B);
				// The same line is drawn again one pixel higher, giving a stroke two pixels thick.
				g.drawLine(tantien.x - tantien.xR[l], tantien.y - tantien.yR[l]-1, tantien.x + tantien.xR[l], tantien.y + tantien.yR[l]-1, 
					   255, tantien.R, tantien.G, tantien.B);
			}
		}
		
		// ........Breath-Point
		int xbreath = (int)pointbreath.x;
		int ybreath = (int)pointbreath.y + 50;
		g.drawCircleARGB(xbreath, ybreath, 25, Paint.Style.FILL, 204, pointbreath.r, pointbreath.g, 255);
		
		if (EmiGame.perform == false)
			g.drawPixmap(Assets.point[0], xbreath, ybreath, 100);
		
		// ............Breath-Air
		if (world.level == 0 && AndroidGame.perform == false) {
			// Air particles start at index 1; any particle with x in 230..250, or y at or above
			// airdist + 247, is left undrawn.
			for(int air=1;air<100;air++) {
				if (pointbreath.airx[air] >= 230 && pointbreath.airx[air] <= 250 ||
						pointbreath.airy[air] <= pointbreath.airdist + 187 + 60) { }
				else {
					g.drawCircle((int)pointbreath.airx[air], (int)pointbreath.airy[air] + 50, 10, Paint.Style.FILL, 0x11EEEEFF); 
				}
			}		
		}
		
		// ........Breath-Counter
		if (world.breath != 0) {
			int xoffset = 2;
			// Shifts the number left as it gains digits: 2 for one digit, 20 for two, 40 for three
			// and 60 for four or more, so 57 is drawn at x 332.
			if (world.pointbreath.breathCount > 9 && world.pointbreath.breathCount < 100)  xoffset = 20;
			else if (world.pointbreath.breathCount >= 100 && world.pointbreath.breathCount < 1000) xoffset = 40;
			else if (world.pointbreath.breathCount >= 1000) xoffset = 60;
			
			// highlight 2, 1 or any other value gives the bubble an alpha of 200, 130 or 100.
			if (world.pointbreath.highlight == 2) g.drawPixmapA(Assets.bubblebreath, 300, 140, 200);
			else if (world.pointbreath.highlight == 1) g.drawPixmapA(Assets.bubblebreath, 300, 140, 130);
			else g.drawPixmapA(Assets.bubblebreath, 300, 140, 100);
			
			g.drawText2(Integer.toString(world.pointbreath.breathCount), 352 - xoffset, 240, 255, 0, 50); 
		}
		
		// ........Chakra-Icons
		// for drawing, Using Highlight bmp
    	for (int c=0; c<7; c++) {
	    	// Only chakras with a nonzero state are drawn; all share the column Chakra.X and use
	    	// the scaled copies made for the current level.
	    	if(Chakra.state[c] != 0) {
	    		g.drawPixmap(Assets.cs[c], Chakra.X, Chakra.y[c], Chakra.alpha[c]);
	    	}
	    }
		
		// ........Concentr-Point
		int xconc = (int)pointconc.x;
		int yconc = (int)pointconc.y + 50;
		// Colour is derived from fxScore and pointconc.color; with fxScore 40 and color 20 this
		// gives alpha 190, red 195, green 20 and blue 60.
		g.drawCircleARGB(xconc, yconc, 25, Paint.Style.FILL, pointconc.color/2 + 180, 255 - fxScore - pointconc.color, fxScore - pointconc.color, fxScore + pointconc.color);
	    if (EmiGame.perform == false) 
	    	g.drawPixmap(Assets.point[world.level], xconc, yconc, 100);  
	    
	    // ........Concentr-Thoughts
	    if (world.thoughts.thought == Thoughts.START) {
	    	g.drawPixmap(Assets.bubble, Assets.bubble.getWidth()/2, Assets.bubble.getHeight()/2 - 2, 155);
	    	// Quality 0 picks the thought texts and 1 the inspiring texts; any other quality shows
	    	// only the bubble.
	    	if (world.thoughts.quality  == 0) {
	    		g.drawTextThought(AndroidGame.thought[world.thoughts.nr], world.thoughts.x, world.thoughts.y + 15);
	    	}
	    	else if (world.thoughts.quality == 1) {
	    		g.drawTextThought(AndroidGame.inspire[world.thoughts.nr], world.thoughts.x, world.thoughts.y + 15);
	    	}
	    }
	    
	    // Celebs
	    if(celebs.state != Halu.OFF) g.drawPixmap(Assets.celebs[celebs.nr], (int)celebs.x, (int)celebs.y, celebs.alpha);
	    // Masters
	    if(master.state != Halu.OFF) g.drawPixmap(Assets.masters[master.nr], (int)master.x, (int)master.y, master.alpha);
	    // Butterflies
		if(butterfly.state != Halu.OFF) {
			// art 0 to 3 selects the sprite set; anim() supplies the frame index.
			if (butterfly.art == 0) g.drawPixmap(Assets.butterfly[butterfly.anim()], (int)butterfly.x, (int)butterfly.y, butterfly.alpha);
			else if (butterfly.art == 1) g.drawPixmap(Assets.fly[butterfly.anim()], (int)butterfly.x, (int)butterfly.y, butterfly.alpha);
			else if (butterfly.art == 2) g.drawPixmap(Assets.bee[butterfly.anim()], (int)butterfly.x, (int)butterfly.y, butterfly.alpha);
			else if (butterfly.art == 3) g.drawPixmap(Assets.mosquito[butterfly.anim()], (int)butterfly.x, (int)butterfly.y, butterfly.alpha);
	    }
			
	    // Burst
	    if (world.burst) {
	    	// An rburst of 0 means the burst takes the tantien's colour instead of its own.
	    	if (world.rburst == 0) g.drawCircleARGB(world.xburst, world.yburst, world.burstradius, Paint.Style.FILL_AND_STROKE, (int)world.burstalpha, tantien.R, tantien.G, tantien.B);
	    	else {
		    	g.drawCircleARGB(world.xburst, world.yburst, world.burstradius, Paint.Style.FILL_AND_STROKE, (int)world.burstalpha, world.rburst, world.gburst, world.bburst);
	    	}
	    }
	    
	}
	
	private void drawReadyUI() {
	    Graphics g = game.getGraphics();
	    
	    // Both bars come from the gui01 atlas: the source strips at y 300 and 360 are drawn at
	    // screen y 284 and 340.
	    g.drawPixmap(Assets.gui01, 0, 284, 0, 300, 479, 59);
	    g.drawPixmap(Assets.gui01, 0, 340, 0, 360, 479, 59);
	    
	    if (world.breath > 0) {
	    	g.drawRect(10, g.getHeight() / 2 + 150, 470, g.getHeight() / 2 + 280, 150, 200, 200, 200);
	    	// Text is centred assuming 14 pixels per character: with a width of 480, a
	    	// 20-character line starts at 240 - 140 = 100.
	    	g.drawTextThought(EmiGame.breathhelp[0], g.getWidth() / 2 - EmiGame.breathhelp[0].length() * 14 / 2, g.getHeight() / 2 + 200);
	    	g.drawTextThought(EmiGame.breathhelp[1] + " " + world.breath, g.getWidth() / 2 - (EmiGame.breathhelp[1] + " " + world.breath).length() * 14 / 2, g.getHeight() / 2 + 250);
	    }
	}
	private void drawRunningUI() {
	   Graphics g = game.getGraphics();
	    // Drawn in the top-left corner, which updateRunning treats as the pause button.
	    g.drawPixmap(Assets.II, -12, 45);
	}
	private void drawPausedUI() {
	    Graphics g = game.getGraphics();
	    
	    // The pressed atlas gui01press holds the same source rectangles as gui01, so only the
	    // image changes.
	    if(resumepress == 0)
	    	g.drawPixmap(Assets.gui01, 0, 284, 0, 420, 479, 59);
	    else g.drawPixmap(Assets.gui01press, 0, 284, 0, 420, 479, 59);
	    if(quitpress == 0)
	    	g.drawPixmap(Assets.gui01, 0, 376, 0, 480, 479, 59);
	    else g.drawPixmap(Assets.gui01press, 0, 376, 0, 480, 479, 59);  
	}
	
	private void drawGameOverUI() {
	    Graphics g = game.getGraphics();
	    if(endpress == 0)
	    	g.drawPixmap(Assets.gui01, 0, 358, 0, 540, 479, 59);
	    else g.drawPixmap(Assets.gui01press, 0, 358, 0, 540, 479, 59);  
	    g.drawPixmap(Assets.gui01, 0, 428, 0, 600, 479, 59);
	    g.drawRect(0, g.getHeight() / 2 + 100, 479, g.getHeight() / 2 + 280, 150, 200, 200, 200);
	    
	    
	    // feedback 0 to 4 selects one of five text pairs and any other value the sixth; the row
	    // inside each array is world.sessLevel.
	    if (world.feedback == 0) {
		    g.drawTextThought(AndroidGame.feedback01[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback01[world.sessLevel].length() * 14 / 2, g.getHeight() / 2 + 200);
		    g.drawTextThought(AndroidGame.feedback01b[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback01b[world.sessLevel].length() * 14 / 2, g.getHeight() / 2 + 250);
	    }
	    else if (world.feedback == 1) {
	    	g.drawTextThought(AndroidGame.feedback02[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback02[world.sessLevel].length() * 14 / 2, g.getHeight() /2 + 200);
	    	g.drawTextThought(AndroidGame.feedback02b[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback02b[world.sessLevel].length() * 14 / 2, g.getHeight() /2 + 250);
	    }
	    else if (world.feedback == 2) {
	    	g.drawTextThought(AndroidGame.feedback03[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback03[world.sessLevel].length() * 14 / 2, g.getHeight() /2 + 200);
	    	g.drawTextThought(AndroidGame.feedback03b[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback03b[world.sessLevel].length() * 14 / 2, g.getHeight() /2 + 250);
	    }
	    else if (world.feedback == 3) {
	    	g.drawTextThought(AndroidGame.feedback04[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback04[world.sessLevel].length() * 14 / 2, g.getHeight() /2 + 200);
	    	g.drawTextThought(AndroidGame.feedback04b[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback04b[world.sessLevel].length() * 14 / 2, g.getHeight() /2 + 250);
	    }
	    else if (world.feedback == 4) {
	    	g.drawTextThought(AndroidGame.feedback05[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback05[world.sessLevel].length() * 14 / 2, g.getHeight() /2 + 200);
	    	g.drawTextThought(AndroidGame.feedback05b[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback05b[world.sessLevel].length() * 14 / 2, g.getHeight() /2 + 250);
	    }
	    else {
	    	g.drawTextThought(AndroidGame.feedback06[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback06[world.sessLevel].length() * 14 / 2, g.getHeight() /2 + 200);
	    	g.drawTextThought(AndroidGame.feedback06b[world.sessLevel], g.getWidth() / 2 - AndroidGame.feedback06b[world.sessLevel].length() * 14 / 2, g.getHeight() /2 + 250);
	    }
	    
	    // The heading is centred at an assumed 18 pixels per character, wider than the 14 used for
	    // the feedback lines.
	    g.drawText2("Oh, " + AndroidGame.levelNames[world.level]+"!", g.getWidth() / 2 - ("Oh, " + AndroidGame.levelNames[world.level] +"!").length() * 18 / 2, g.getHeight() / 2 + 150, 255, 0, 36);
	}
	
	/**
	 * Draws characters from the Assets.numbers strip, where each digit is a 20-pixel cell at
	 * (digit) * 20, so "12" copies source x 20 and then 40. A space moves 20 pixels without
	 * drawing, and '.' uses a 10-pixel cell at 200. ':' is one code past '9', so it takes the
	 * 20-pixel cell at 200.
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
	        if (character == '.') {
	            srcX = 200;
	            srcWidth = 10;
	        } else {
	            srcX = (character - '0') * 20;
	            srcWidth = 20;
	        }
	        g.drawPixmap(Assets.numbers, x, y, srcX, 0, srcWidth, 32);
	        x += srcWidth;
	    }
	}
	
	@Override
	public void pause() {
	    // Only Running becomes Paused; the timer is cancelled but not restarted on resume, so the
	    // player must use the resume button.
	    if (state == GameState.Running)
	        state = GameState.Paused;
	    
	    if(timerRuns) { world.timer.cancel(); }
	}
	
	@Override
	public void resume() {
	}
	
	@Override
	public void dispose() {
	}
	
	/**
	 * Strict bounds that also drop the last row and column: inBounds(event, 136, 284, 206, 64)
	 * accepts x 137..340 and y 285..346.
	 */
	protected boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
	    if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1)
	        return true;
	    else
	        return false;
	}

}
