/*
 * Runs one timed session of a game: it keeps a score split into a banked part and a running part,
 * derives a level and several divisibility flags from it, and lays out randomized scenery plus
 * sun, moon and sky colors taken from the wall clock. The game thread calls update, which replays
 * fixed one-millisecond steps that move the actors, score matches between two points, fire bursts,
 * play ambient sounds and end the session. A Timer thread started by timerStart counts the session
 * clock and several cooldowns down once per second. Both threads change those counters under the
 * World lock. timerStart must run before the countdown can reach zero, because the end-of-session
 * branch cancels that timer.
 */
package com.belsavik.emilite;

import android.graphics.RectF;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.impl.AndroidGame;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class World {

    public int sec;
    public int test;

    public boolean gameOver;
    /**
     * score is always recomputed as score1 + score2. score2 collects gains during play and is
     * folded into score1 once it passes 20000.
     */
    public float score, score1, score2;
    /**
     * In the constructor this is score/1000. In update it becomes the truncated score/1000 + 1, so
     * a score of 2500 gives 3.
     */
    public float fxScore;
    public float fxScr;
    /**
     * Written only as a side effect of level(), which the constructor calls before it reads this
     * value.
     */
    public int timelevel;

    public int randomstar;
    public int xmoon, ymoon;
    public int gburst, rburst, bburst;
    public int gsky, rsky, bsky;
    public int rground, gground, bground;
    public int xburst, yburst, burstradius, burstcount, burstdelay;
    public int xsun, ysun;
    public int [] xstar=new int [10];
    public int [] ystar=new int [10];
    public String [] thought=AndroidGame.thought; 
    public int breath=0;
    Timer timer;

    public PointBreath pointbreath;
    public PointConc pointconc;
    public Tantien tantien;
    public Thoughts thoughts;
    public Halu celebs;
    public Halu master;
    public Halu butterfly;
    public Chakra chakra;
    public Sfx sfx;
    public float scoreChakra, specialChakra;
    public float burstalpha;
    float oldscore;
    public float match;
    public float xcloud, ycloud, wcloud, hcloud;
    public float xspeed, wspeed;
    /**
     * A smoothed score gain, capped at 100. It decays by 0.0009 each step and drives tantien.spin.
     */
    float diff=0;
    /**
     * birdwait and timesec are decremented by the timer thread each second; a negative birdwait
     * lets update play an ambient sound.
     */
    public int timesec, timeminute, birdwait;
    public boolean burst, day, mod7;
    public int feedback;
    public int level, burstagain;
    /**
     * Holds the session length in seconds until the session ends, when sessScore is subtracted
     * from it.
     */
    public float sessEvaluation;
    public int sessLevel, sessBurst;
    public float sessScore, sessChakra;
    public boolean mod2, mod3, mod4, mod5, mod6, mod8;
    public int uniqueInt;
    public float uniqueFloat;
    /**
     * Static and filled in by now(); daynight takes hour, minute and noon as parameters that
     * shadow these fields.
     */
    public static int hour, minute, afternoon, noon;

    Random random = new Random();
    static final float TICK_INITIAL = 0.001f; 
    RectF cloud=new RectF();
    float tickTime = 0;
    /**
     * Step length in seconds of game time. A frame with deltaTime 0.016 runs about 16 steps of
     * update's loop.
     */
    static float tick = TICK_INITIAL;
    static final float SCORE_INCREMENT = 0.001f;

    public Game game;

    public World(Game game) {

        this.game=game;
        gameOver = false;

        scoreChakra=AndroidGame.mainChakra;
        burstdelay=AndroidGame.mainBurst;
        burstcount=0;
        // Restores the persisted score with 1 added. score2 starts at its default of 0.
        score1=AndroidGame.mainScore+1;
        score=score1+score2;
        oldscore=score;
        fxScore=score * .001f;
        fxScr=score * .000001f;
        level = level(score);
        // Flags for the level's divisors, so level 6 sets mod2, mod3 and mod6 and leaves the rest
        // false.
        if (level %2 ==0) {mod2 = true;}
        if (level %3 ==0) {mod3 = true;}
        if (level %4 ==0) {mod4 = true;}
        if (level %5 ==0) {mod5 = true;}
        if (level %6 ==0) {mod6 = true;}
        if (level %7 ==0) {mod7 = true;}
        if (level %8 ==0) {mod8 = true;}

        if (level >3 && mod3) {specialChakra = random.nextInt(2000);}
        // The value in the static EmiGame.unique, from 1 to 4, is drawn only when it is still 0,
        // so later worlds reuse it.
        if (EmiGame.unique==0) {EmiGame.unique=random.nextInt(4)+1;}
        uniqueInt=EmiGame.unique;
        uniqueFloat=EmiGame.unique;


        pointbreath = new PointBreath();
        pointconc = new PointConc();
        tantien = new Tantien(score, fxScore, level);
        thoughts = new Thoughts();
        celebs = new Halu();
        master = new Halu();
        butterfly = new Halu();
        chakra = new Chakra(uniqueInt);
        Chakra.chakrascore=scoreChakra;
        sfx = new Sfx();
        xcloud=random.nextInt(580)-200;
        ycloud=random.nextInt(330);
        do {
            wcloud=random.nextInt(600)+100;
            hcloud=random.nextInt(330)+45;
        } while (wcloud/hcloud<2f);
        cloud.left=xcloud;
        cloud.top=ycloud;
        cloud.right=wcloud;
        cloud.bottom=hcloud;
        // With unique 4 the drift is 0 to 0.004 per step. wspeed's bound of 6 - unique stays
        // between 2 and 5, so nextInt never gets a bound of zero.
        xspeed=random.nextInt(uniqueInt+1)*.001f;
        wspeed=random.nextInt(6-uniqueInt)*.001f;    
        for (int xs=0; xs<10; xs++) {
            xstar[xs]=random.nextInt(480);
        }
        for (int ys=0; ys<10; ys++){ystar[ys]=random.nextInt(300);}
        randomstar=random.nextInt(10);

        // Pict values 0 to 3 pick a figure. Any other value leaves Assets.figur as it was.
        if (AndroidGame.Pict==0){Assets.figur=Assets.figurm;}else{
            if (AndroidGame.Pict==1){Assets.figur=Assets.figurw;} else {
                if (AndroidGame.Pict==2) {Assets.figur=Assets.customfigur;} else if (AndroidGame.Pict==3) {Assets.figur=Assets.customfigur2;}}}
                birdwait=random.nextInt(20);
                celebs.wait = random.nextInt(7)+(int)(Math.random()*3)+random.nextInt((int)fxScore+1);
                celebs.waitcolor=random.nextInt(50)+random.nextInt((int)fxScore+1);
                master.wait = random.nextInt(7)+3+(int)(Math.random()*7)+random.nextInt((int)fxScore+1);
                butterfly.wait = random.nextInt(5)+random.nextInt((int)fxScore+1);
                timesec=0;
                // A positive autoTime overrides the length that level() chose. Either way
                // sessEvaluation gets the length in seconds.
                if (EmiGame.autoTime>0) {timeminute=EmiGame.autoTime;} 
                else {timeminute = timelevel;} 
                sessEvaluation = timeminute*60;
                // now() must run first, because it fills the static minute and noon that daynight
                // reads here.
                hour=now();
                daynight(hour, minute, noon);
                // With unique 4 the threshold is 4/2 + 5 = 7. Levels below 7 give mode 0, below 13
                // give 2, and even levels below 22 give 10; every other level gives 0.
                if (level<uniqueInt/2+5) {
                    breath = 0;}
                else if (level<uniqueInt/2+11) {breath =2;} 
                else if (level < 22 && mod2) {breath=10;}
                else { breath=0;}
    }

    /**
     * Synchronized with the timer task so that the per-second counters are not changed in the
     * middle of a step. Once gameOver is set, every later call returns at once.
     */
    public synchronized void update(float deltaTime, float accValue, float accValueX) {
        if(gameOver) return; 
        tickTime += deltaTime;
        while(tickTime > tick) {
            tickTime -= tick;        
            // Score, fxScore, fxScr and level are rebuilt only when pointbreath has raised
            // addScore, and the flag is cleared afterwards.
            if (pointbreath.addScore) {
                if (score2 >20000) {
                    score1 += score2;
                    score2 = 0;
                }
                score=score1+score2; 

                fxScore=(int)(score*0.001f+1);
                fxScr=score*.000001f;
                level = level(score);
                pointbreath.addScore=false;
            }
            // A step that raises the score by 5 gives diff 4.9991 after the decay, and so a spin
            // of about 0.05.
            diff+=score-oldscore;
            if (diff>100) {diff=100;}
            if (diff>0){
                diff=(float) (diff-0.0009);
            } else {diff=0;}
            tantien.spin=diff*.01f;
            oldscore=score;
            sky();
            pointbreath.advance(fxScr, breath);

            if (level < 2 && !AndroidGame.perform) {pointbreath.air(pointbreath.y);}

            pointconc.advance(accValue, accValueX, pointbreath.y, fxScore, match); 
            matchPoints();

            if (tantien.pulse !=0) {
                tantien.pulse2(score, fxScore, fxScr, deltaTime, level);
            } else {tantien.border=(float) Math.sqrt(score)*0.5f;}
            tantien.drawRays(score, level);
            if (level < 7) {tantien.color();} else {tantien.solarisOrginal();} 
            chakra.Chakras(pointconc.x, pointconc.y, fxScore, specialChakra, burstdelay, level);
            // Each pending chakra gain is used up one per step; it adds fxScr and reverses the
            // spin direction.
            if (Chakra.chakragain>0) {
                score2+=fxScr;
                if (tantien.spindir==1) {tantien.spindir=-1;}
                else {tantien.spindir=1;}
                Chakra.chakragain--;
            }
            thoughts.trigger(pointbreath.y, pointconc.y, pointbreath.x, pointconc.x, AndroidGame.thought, AndroidGame.inspire, fxScore);
            thoughts.advance(fxScore);
            celebs.init(match, fxScore, 1, 14,14); 
            celebs.move(1);
            if (!celebs.change) {celebs.change = celebs.solTrigger(rsky,gsky,bsky, match, fxScore);}
            if (celebs.change) {celebs.change = celebs.solaris(rsky, gsky, bsky, rground, gground, bground, fxScore);}
            master.init(match, fxScore, 1, 0, level);
            master.move(1);
            butterfly.init(match, fxScore, 2, 0, level);
            butterfly.move(2);
            butterfly.anim();
            burstTrigger();

            if (level>4 && (mod5||mod7)) {sfx.strobo(fxScore);}
            if (level>6 && (mod5||mod8 || level>17)) {sfx.floating(fxScore);}

            // Between 5 and 17 o'clock a random soundlevel up to the level picks environday[0..3].
            // Higher draws index environ, with the bound capped at 5. At level 10 a draw of 8
            // becomes 4, which plays environ[0..4].
            if (AndroidGame.soundEnabled && birdwait<0) {
                int soundlevel= random.nextInt(level+1);  
                if (hour>4 && hour<18){
                    if (soundlevel<=3) {Assets.environday[soundlevel].play(1); }
                    else {soundlevel -=4;
                    if (soundlevel >5) {soundlevel=5;}
                    int soundrand = random.nextInt(soundlevel + 1);
                    Assets.environ[soundrand].play(1);
                    }
                    birdwait=random.nextInt((int)fxScore+20)+20;} 
                else {
                    // At 4 o'clock no sound plays. The bird asset is swapped and the next check is
                    // pushed 40 to 59 seconds away.
                    if (hour==4) {
                        birdwait=random.nextInt(20)+40;
                        Assets.bird=Assets.cock;
                    } else {		   
                        if (soundlevel<=2) {Assets.environight[soundlevel].play(1);}
                        else {soundlevel -=3;
                        if (soundlevel >5) {soundlevel=5;}
                        int soundrand = random.nextInt(soundlevel + 1);
                        Assets.environ[soundrand].play(1);
                        }
                        birdwait=random.nextInt((int)fxScore+10)+10;
                    }
                }
            }

            // Both counters are zero only after the timer has run the whole length down.
            if(timeminute==0 && timesec==0) {
                gameOver=true;
                // timeminute has run down to 0; sessEvaluation still holds the length in seconds.
                int minutes=(int)sessEvaluation/60;
                // With level 5 and a 10-minute session this bonus is 50, plus one tenth of
                // sessScore for each minute.
                score2+= level*minutes; // Session-Bonus
                score2+=minutes*sessScore/10f;
                score=score1+score2;
                AndroidGame.mainScore=score;
                AndroidGame.mainBurst=burstdelay;
                scoreChakra=Chakra.chakrascore;
                AndroidGame.mainChakra=scoreChakra;
                // Stops the countdown, so the counters freeze after the session ends.
                timer.cancel();		
                if (AndroidGame.soundEnabled) {Assets.gong.play(0.7f);}
                this.game.showIntAd();
                sessScore=sessScore+minutes*level*.7f;
                sessEvaluation=sessEvaluation-sessScore;
                // After sessScore is subtracted, the remaining seconds fall into bands of 10 that
                // give sessLevel 0 to 4. More than three bursts lower it by one, but not below 0.
                if (sessEvaluation<10) {
                    sessLevel=0;} else if (sessEvaluation<20) {sessLevel=1;}
                    else if (sessEvaluation<30) {sessLevel=2;}
                    else if (sessEvaluation<40) {sessLevel=3;} else {sessLevel=4;}
                    if (sessBurst>3) {sessLevel -=1;}
                    if (sessLevel<0) {sessLevel=0;}
                    sessBurst=0;
                    sessScore=0;
                    feedback=random.nextInt(5);
                    // Leaves the step loop at once, so the rest of this frame's time is dropped.
                    break;

            }
        }
    }

    /**
     * The points count as matched when they are within 8 units on both axes. Each matched step
     * adds 0.001 to the score, the session score and match. Otherwise match decays toward 0.
     */
    private void matchPoints() { 
        float y=Math.abs(pointbreath.y-pointconc.y);
        float x=Math.abs(pointbreath.x-pointconc.x);
        if (y<8 && x<8) {
            score2+=SCORE_INCREMENT;
            sessScore+=SCORE_INCREMENT;
            // match stops rising once it reaches 20, so one increment can take it just over 20.
            if (match < 20){match+=SCORE_INCREMENT;}
            if (celebs.wait>0) {celebs.wait-=SCORE_INCREMENT;}
            if (!mod3) {if (master.wait>0) {master.wait-=SCORE_INCREMENT;}}
        } else {if (match >0) {match-=SCORE_INCREMENT;} else {match=0;}}
        // Hovering within 30 units of the visible celebs costs 0.001 a step, and within 30 of the
        // master it earns 0.002.
        if (celebs.state==Halu.ON && Math.abs(pointconc.y-celebs.y)<30  && Math.abs(pointconc.x-celebs.x)< 30 ) {score2 -=SCORE_INCREMENT;}
        if (master.state==Halu.ON && Math.abs(pointconc.y-master.y)<30  && Math.abs(pointconc.x-master.x)< 30 ) {score2 +=SCORE_INCREMENT*2;}
        if (butterfly.state==Halu.OFF) {if (butterfly.wait>0) {butterfly.wait-=SCORE_INCREMENT;}}
        // scoreCount is a one-shot flag from pointbreath that is worth 5 points.
        if (pointbreath.scoreCount){pointbreath.scoreCount=false; score2+=5;}
    }

    /**
     * The first run has no delay, so timesec falls from 0 to -1 and wraps to 59 at once. A
     * 3-minute session therefore starts showing 2:59.
     */
    public void timerStart(){ 
        timer =new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Holds the world while update runs on the game thread, which reads and resets
                // these counters.
                synchronized (World.this) {
                    timesec--;
                    if (timesec<0) {
                        timesec=59;
                        timeminute--;}
                    burstcount++;
                    if (burstagain>0) {burstagain--;}
                    celebs.waitcolor--;
                    birdwait--;
                    butterfly.sound--;
                }
            }
        },0,1000
                );

    }

    /**
     * The targets are tested in the order tantien, sun, chosen star, moon, and only the first one
     * in range is checked. Outside all of them burstcount resets, so burstcount counts whole
     * seconds of hovering over one target.
     */
    public void burstTrigger() {
        if (!burst && burstagain ==0) {
            // The concentration point is offset 50 down before it is compared. The tantien needs
            // more than 4 seconds of hovering, or when mod5 is set above level 2, a 1-in-1000
            // chance on each step.
            if (Math.abs(pointconc.y+50-tantien.y)<30  && Math.abs(pointconc.x-tantien.x)< 30 ) {
                if (burstcount>4 || mod5 && level>2 && random.nextInt(1000)==500) {
                    burst=true;
                    xburst=(int)pointconc.x;
                    yburst=(int)pointconc.y+50;
                    burstradius=0;
                    burstalpha=255;
                    rburst=0;
                    score2+=fxScore+5;
                    sessBurst++;
                    if (EmiGame.soundEnabled) {Assets.burst.play(1);}
                }	 
            } else if (Math.abs(pointconc.y+50-ysun)<15  && Math.abs(pointconc.x-xsun)< 15 ) {
                if (burstcount>3 || mod3 && random.nextInt(1000)==400) {
                    if (EmiGame.soundEnabled) {Assets.burst.play(1);}
                    burst=true;
                    xburst=(int)pointconc.x;
                    yburst=(int)pointconc.y+50;
                    burstradius=0;
                    burstalpha=200;
                    rburst=255;
                    gburst=210;
                    bburst=0;
                    score2+=2*fxScore+5;
                    sessBurst++;
                }
            } else if (Math.abs(pointconc.y+50-ystar[randomstar])<8  && Math.abs(pointconc.x-xstar[randomstar])< 8 ) {
                if (burstcount>1 || mod2 && random.nextInt(1000)==300){
                    if (EmiGame.soundEnabled) {Assets.burst.play(1);}
                    burst=true;
                    xburst=(int)pointconc.x;
                    yburst=(int)pointconc.y+50;
                    burstradius=0;
                    burstalpha=190;
                    rburst=255;
                    gburst=255;
                    bburst=255;
                    score2+=20+fxScore*5;
                    Chakra.chakrascore+=level*10; 
                    sessBurst++;
                }
            } else if (Math.abs(pointconc.y+50-ymoon)<12  && Math.abs(pointconc.x-xmoon)< 12 ) {
                if (burstcount>2 || mod4 && random.nextInt(1000)==999){
                    if (EmiGame.soundEnabled) {Assets.burst.play(1);}
                    burst=true;
                    xburst=(int)pointconc.x;
                    yburst=(int)pointconc.y+50;
                    burstradius=0;
                    burstalpha=215;
                    rburst=239;
                    gburst=239;
                    bburst=239;
                    score2+=2*fxScore+5;
                    sessBurst++;
                }
            } else { burstcount=0;} 
        } else {
            // The radius grows by 1 each step up to 900, then alpha falls by 0.1 a step. From 255
            // that takes about 2550 more steps.
            if (burst) { 
                burstcount=0;
                if (burstradius<900) { 
                    burstradius+=1;
                } else {
                    burstalpha-=.1;
                }
                if (burstalpha<0) {
                    burst=false;
                    burstcount=0;
                    // Each finished burst lengthens the next cooldown by one second, so the fifth
                    // burst is followed by a wait of burstdelay+5 seconds, counted down by the
                    // timer.
                    burstdelay++;
                    burstagain=burstdelay;
                    if (tantien.spindir==1) {tantien.spindir=-1;}
                    else {tantien.spindir=1;}
                }
            }
        }
    }

    /**
     * Stores AM_PM (0 before noon, 1 after) and the minute in the statics, and returns the hour
     * from 0 to 23.
     */
    public static int now() {
        Calendar cal = Calendar.getInstance();
        noon=cal.get(Calendar.AM_PM); // if 1: PM
        minute=cal.get(Calendar.MINUTE);
        return cal.get(Calendar.HOUR_OF_DAY);  
    }	

    /**
     * Morning and afternoon use mirrored formulas, so hour 6 and hour 18 both give ysun 162. The
     * 0.6166667 factor is 37/60, which spreads the 37 units per hour across the minutes.
     */
    public void daynight (int hour, int minute, int noon) {
        if (noon==0) {
            ysun=(int)((24-hour)*(24-hour)*.5f); 
            ymoon=hour*hour; 			
            xmoon=(int)(-37f*hour-minute*0.6166667f+210f);
            // At 10 o'clock the sky is 40, 40, 200. After noon it starts at 50, 50, 255 for hour
            // 12 and falls to 6, 6, 35 by hour 23.
            rsky=4*hour;					
            gsky=4*hour;					
            bsky=20*hour;			
            rground=4*hour;					
            gground=20*hour;					
            bground=4*hour;	
        } else {
            ysun=(int)(hour*hour*.5f); 			
            ymoon=(24-hour)*(24-hour);
            xmoon=(int)(( 24-hour)*37f-minute*0.6166667f+210f);
            rsky=50-(hour-12)*4;						
            gsky=50-(hour-12)*4;						
            bsky=255-(hour-12)*20;	
            rground=50-(hour-12)*4;						
            gground=255-(hour-12)*20;					
            bground=50-(hour-12)*4;	
        }
        // At 12:00 the sun's x is 12*37 - 210 = 234.
        xsun=(int)(hour*37f+minute*0.6166667f)-210; 
    }

    /**
     * While the right edge wcloud is positive, the cloud's left edge moves by xspeed and its right
     * edge by wspeed each step.
     */
    public void sky() {
        if (wcloud>0) {
            xcloud-=xspeed;
            cloud.left=xcloud;
            wcloud-=wspeed;
            cloud.right=wcloud;
        }
    }	


    /**
     * Maps score to a level from 0 to 21 using fixed thresholds, and sets timelevel as a side
     * effect. A score of 1200 gives level 4 and a session of 2 minutes. A score of 10,000,000 or
     * more gives level 21 and 10 minutes.
     */
    public int level(float score) {
        int result = 1;
        if (score <300) {result=0; timelevel=1;} 
        else if (score <500) {result=1; timelevel=1;} // Leicht
        else if (score <800) {result=2; timelevel=1;}
        else if (score <1100) {result=3; timelevel=1;}
        else if (score <1500) {result=4; timelevel=2;} 
        else if (score <2000) {result=5; timelevel=2;} 
        else if (score <2500) {result=6; timelevel=2;}
        else if (score <3500) {result=7; timelevel=2;}
        else if (score <5000) {result=8; timelevel=3;} // Medium
        else if (score <7000) {result=9; timelevel=3;}
        else if (score <10000) {result=10; timelevel=3;}
        else if (score <15000) {result=11; timelevel=3;}
        else if (score <22000) {result=12; timelevel=4;} // Schwer
        else if (score <30000) {result=13; timelevel=4;}
        else if (score <40000) {result=14; timelevel=4;}
        else if (score <60000) {result=15; timelevel=4;}
        else if (score <100000) {result=16; timelevel=5;} // extrem
        else if (score <200000) {result=17; timelevel=5;}
        else if (score <400000) {result=18; timelevel=5;}
        else if (score <1000000) {result=19; timelevel=5;}
        else if (score <10000000) {result=20; timelevel=5;}
        else  {result=21; timelevel=10;}
        return result;
    }

    public void handlemusic() {
        // Starts the music only when it is enabled and not already playing, so calling this
        // repeatedly does not restart it.
        if (EmiGame.musicEnabled && !Assets.music.isPlaying()) {
            Assets.music.play();
            EmiGame.musicOn=true;
        }
    }

}
