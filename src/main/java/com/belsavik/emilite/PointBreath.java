/*
 * Moves a marker up and down between y 187 and 544, pausing at each border and counting breaths
 * against a pace. Separately, it animates 99 air particles that fall, drift sideways and rise back
 * as a given y changes. Both methods move in fixed steps per call rather than per second, so speed
 * depends on how often they are called.
 */
package com.belsavik.emilite;

import java.util.Random;

public class PointBreath {
         /**
          * Counted down by 0.1 per advance call while stopped; the starting 60 lasts 600 calls.
          */
         public float stopBreath = STOP_BREATH;         
         public int direction = STOP;
         public static final int count10 = 10;
         public static final int count2 = 2;
         public static final int DOWN = 0;
         public static final int UP = 1;
         public static final int STOP = 2;
         public static final int BORDERBOTTOM = 544;
         public static final int BORDERTOP = 187;
         public static final int MIDDLE = 240;
         public static final int OFF = 6;
         public static final int ON = 5;
         public float x = MIDDLE, y = BORDERTOP;
         public int[] airdir = new int[100];
         public boolean addScore = false;
         public static final int STOP_BREATH = 60;
         public int airdist;
         public int nr;
         public int highlight = 0;
         public boolean resetCount = false;
         public boolean scoreCount = false;
         /**
          * Set from y in advance: 450 at the top border and 272 at the bottom.
          */
         public int r, g;
         public int breathCount = 0;
         public int[] airside = new int[100];
         public static final int SIDE = 7;
         Random random = new Random();
         public float[] airx = new float[100];
         public float[] airy = new float[100];
         public float[] airdepthx = new float[100];
         public float[] airdepthy = new float[100];
         public static final int LEFT = 3;
         public static final int RIGHT = 4;
         
         public PointBreath() {
         for (int i = 1; i < 100; i++ ) {
               airx[i] = MIDDLE;
               airy[i] = 247;
               airdir[i] = STOP;
               }
         r = 255;
         g = 255;
          }
         
         public void advance(float fxScr, int breathPace) {
         // The cap keeps the step 0.18 − fxScr at least 0.08 for non-negative input, and limits a
         // pause to 60 + 100 = 160.
         if (fxScr > 0.1f)
             fxScr = 0.1f;
         if (direction == STOP) {
            if(breathCount == breathPace) {
               highlight = count2;
               }
               else {
                 highlight = 1;
               }
             // When the pause runs out, direction comes from the border y rests on, so a marker
             // starting at the top moves down first. Each pause adds a breath unless resetCount is
             // pending, in which case the flag is consumed instead.
             if(stopBreath > 0)
                stopBreath -= 0.1;
             else if(stopBreath <= 0) {
               if (y >= BORDERBOTTOM) {
                  direction = UP;
                  } 
                else if (y <= BORDERTOP) {
                  direction = DOWN;
                  }
                   if(resetCount == false && breathPace > 0) {
                   breathCount++;
                   highlight = 0;
                  } else {
                   resetCount = false;
                   highlight = 0;
                  }
                                  
               }
            // A pending reset sets scoreCount when the pace was met exactly, and restarts the
            // count at 1.
            if(resetCount == true && breathPace > 0) {
               if(breathCount == breathPace)
                  scoreCount = true;
               breathCount = 1;
               }
            }
         if(direction == DOWN)
            y += 0.18 - (fxScr);
            if(direction == UP)
               y -= 0.18 -(fxScr);
         // At either border the marker stops with a pause of 60 + 1000 × fxScr; for fxScr 0.05
         // that is 110, about 1100 calls.
         if(direction != STOP && (y >= BORDERBOTTOM || y <= BORDERTOP)){
            direction = STOP;
            stopBreath = STOP_BREATH + (1000 * fxScr);
            addScore = true;
         }
         r = (int)(544 - y*.5);
         g = (int)(544 - y*.5);
      }
         
         public void air(float fy) {
            airdist = 4;
         for (int i = 1; i < 100; i++ ) {
            // Particle i is released once fy reaches 247 + 4i (particle 10 at 287), with fall
            // depth 20 + 2i plus 0..9 and sideways reach 30..55.
            if(airdir[i] == STOP && fy >= (247 + (i * airdist))) {
                airdir[i] = DOWN;                
                airdepthy[i] = 20 + (i * 2) + random.nextInt(10);
                airdepthx[i] = 30 + random.nextInt(26);
                airside[i] = random.nextInt(2);
             } else if(airdir[i] == DOWN) {
                airy[i] += 0.4;
                if(airy[i] >= airdist + 247 + airdepthy[i])
                   airdir[i] = SIDE;
             }  else if(airdir[i] == SIDE) {
                // side 0 drifts left and comes back, side 1 drifts right and comes back
                if(airside[i] == 0) {
                   airx[i] -= 0.5;
                   if(airx[i] <= MIDDLE - airdepthx[i])
                      airside[i] = LEFT;
                 }
                // A drifted particle heads back only while fy < airy + 4, then rises 0.1 per call
                // to 251 and waits to be released again.
                if(airside[i] == LEFT && fy < airy[i] + airdist) {
                   airx[i] += 0.5;
                   if(airx[i] >= MIDDLE)
                      airdir[i] = UP;
                 }
                if(airside[i] == 1) {
                   airx[i] += 0.5;
                   if(airx[i] >= MIDDLE + airdepthx[i])
                      airside[i] = RIGHT;
                 }
                if(airside[i] == RIGHT && fy < airy[i] + airdist) {
                   airx[i] -= 0.5;
                   if(airx[i] <= MIDDLE)
                      airdir[i] = UP;
                 }
             }  else if(airdir[i] == UP) {
                airy[i] -= 0.1;
               if(airy[i] <= airdist + 247)
                  airdir[i] = STOP;   
               
             }               
          } 
       }
}
