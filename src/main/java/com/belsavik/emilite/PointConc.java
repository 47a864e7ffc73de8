/*
 * Eases a point toward (AccValue, AccValueX), closing 0.9% of the y gap and 0.4% of the x gap per
 * call, plus fxScore × 0.003 toward yB.
 */
package com.belsavik.emilite;

public class PointConc {
   float velX, velY;
   public float y;
   public float x = MIDDLE;
   public float yA;
   public float xA;
   public int direction;
   float link = 0;
   public int color;
   public static final int MIDDLE = 240;
  
   public void advance(float AccValue,float AccValueX, float yB, float fxScore, float match) {
      yA =  AccValue;
      xA = AccValueX;
      velY = (yA - y) * .009f;
      velX = (xA - x) * .004f;
      if ( yB > y)
          link = fxScore * 0.003f;
      else if ( yB < y)
          link = -fxScore * 0.003f; 
      y += velY + link;
      x = x + velX;
      // The cast applies first: match 3.7 gives 3 × 5 = 15.
      color = (int) match*5;
        }           
  }
