/*
 * Animates one on-screen creature, and separately a drifting tint colour, once per call. init runs
 * a fade state machine through the states OFF, IN, ON and OUT, using the shared fields wait, time
 * and alpha; it also picks a spawn point, a lifetime and, for Klass 2, a creature type with its
 * sound. move applies a damped random drift, steered by brown, to x and y. solTrigger starts a
 * colour change and solaris then walks r, g and b toward a target.
 */
package com.belsavik.emilite;

import java.util.Random;

public class Halu {

	public final static int OFF = 0;
	public final static int ON = 1;
	public final static int IN = 2;
	public final static int OUT = 3;

	
	Random random = new Random();
	/**
	 * Starts in the range -14.5 to 14.5; brown replaces it on each move.
	 */
	public float brownx = random.nextInt(30)-15+0.5f;
	public float browny = random.nextInt(30)-15+0.5f;
	public float offsetx = 0.5f;
	public float offsety = 0.5f;

	public float x;
	public float y;
	public float dt = 0.015f;
	
	public float vx;
	public float vy;
	public float xd;
	public float yd;

	public int state;
	public int alpha;
	
	public float time;
	public float wait;
	public float waitcolor;
	
	public boolean change=false;
	
	private int frame=0;
	public int framespeed = 10;
	public int sound = 4;
		
	public int art;
	public int nr;
	
	public boolean mask;
	
	public void init(float phaseLevel, float progress, int Klass, int animals, int level)
	{	
		if(state==OFF){
			if(Klass==1){
				if(wait<=0 && phaseLevel>4){
					// nextInt(10)>5 holds for 6 to 9, so a spawn happens with probability 4/10;
					// otherwise a new wait is drawn.
					if(random.nextInt(10)>5){
						state=IN;
						
						x = random.nextInt(280)+100;
						y = random.nextInt(500)+100;	
						vx=0.0000001f*brownx;
						vy=0.0000001f*browny;
						
						alpha=0;
						
						// Example: with progress 50 this gives 150 to 849, and ON subtracts 0.1
						// per call.
						time=random.nextInt(700)+300 - (3*progress);
						
						// With level capped at 10 and animals 0, nr falls in 0 to 13.
						if(level>10) level = 10; //cap the level used for choosing the animal
						if(animals!=0) nr=random.nextInt(animals);
						else nr=random.nextInt(level+4  );
					}else{
						wait=random.nextInt(5)+(int)(Math.random()*5)+random.nextInt((int) progress + 1);
					}
				}
			}
			else if(Klass==2){
				//TODO: always at the border -> background animeffect, otherwise near the wheel
				if(wait<=0){
					state=IN;

					// randArt is 0 to 49. By day, 0 to 20 gives art 0 and 36 to 49 gives bees once
					// level is above 2; by night, 0 to 25 gives a fly and the rest a mosquito.
					int randArt=random.nextInt(50);	//Base random int for determining intervals of animal types	
					
					if(World.hour>7 && World.hour<20){ //it's day-time
						if(randArt<=20)
							art=0; //never anything
						else if(randArt>20){
							if(randArt>35 && level>2)
								{ art=2; sound = 4; if(EmiGame.soundEnabled) Assets.bees.play(1); } //bees!
							else{
								art=1; sound = 4;  //fly (as many as you like)
								if(EmiGame.soundEnabled) Assets.fliege.play(1);
							}
						}
					}	
					
					else{ //it's night-time
						if(randArt<=25)
							{ art=1; sound = 4; if(EmiGame.soundEnabled) Assets.fliege.play(1); } //fly (as many as you like)
						else if(randArt>25) 
							{ art=3; sound = 4; if(EmiGame.soundEnabled) Assets.mosque.play(1); } //mosquito (as many as you like)
					}
								
					// Spawns on one of the four edges of a 480 by 800 area.
					int ran=random.nextInt(4);
					
					if(ran==0){
						x = random.nextInt(280)+100; y = 780;}
					else if(ran==1){
						x = 20; y = random.nextInt(500)+100;}
					else if(ran==2){
						x = random.nextInt(280)+100; y = 20;}
					else if(ran==3){
						x = 460; y = random.nextInt(500)+100;}
					
					vx=0.0000001f*brownx;
					vy=0.0000001f*browny;
					
					alpha=0;
				
					time= random.nextInt(500)+500 - (3*progress);
				}
			}
		}
		
		if(state==IN){
			// Fading in takes 200 calls, one alpha step each.
			if(alpha<200){
				alpha++;
			}
			else if(alpha>=200){
				state=ON;
			}	
		}
		
		if(state==ON){						
			if(time>0){
				time=(float)(time-0.1);
			}
			else if(Klass==1){
				state=OUT;
			}
			else if(Klass==2){
				// When time has run out, Klass 2 stays ON until it comes within 50 of an edge,
				// then goes straight to OFF without fading out.
				if( x<50 || x>(480-50 ) ||  
					y<50 || y>(800-50 ) )
				{
					state=OFF;
					wait=random.nextInt(5)+random.nextInt((int) progress + 1);
				}
			}
			
			if(sound<0){
				if(art==1) {sound = 4; if(EmiGame.soundEnabled) Assets.fliege.play(1);}
				if(art==2) 	{sound = 4; if(EmiGame.soundEnabled) Assets.bees.play(1);}
				if(art==3) 	{sound = 4; if(EmiGame.soundEnabled) Assets.mosque.play(1);}
			}
		}
		
		if(state==OUT){
			if(alpha>0)	alpha--;	
			else if(alpha==0){
				state=OFF;
				wait=random.nextInt(5)+(int)(Math.random()*5)+random.nextInt((int) progress + 1);
			}
		}
		
	}

	
	public void move(int Klass){ 

		if(state!=OFF){
			// Klass 1 stops moving and sets mask while within 10 in x and 15 in y of (240,170).
			if(Klass==1 && (Math.abs(x-240)<10) && 
			(Math.abs(y-170)<15)){
				mask=true;
			}
			else{
		
				brown();	
			
				// xd and yd hold the position after the previous move, so the 2.8 term acts only
				// if x or y changed between calls. Example: vx 0, brownx 5 gives vx 0.075, and x
				// moves by about 0.0011.
				vx=(float) (vx+((brownx-(x-xd)*2.8)-vx*0.031)*dt);
				vy=(float) (vy+((browny-(y-yd)*2.8)-vy*0.031)*dt);
				
				x= x+vx*dt;
				y= y+vy*dt;
				
				xd=x;
				yd=y;
				
				mask=false;

			}
		}
	
	}

	public void brown(){

		//REDUCED AREA for X
		if (x<50)
			brownx=random.nextInt(30)-14+offsetx; 
		else if (x>(420))
			brownx=random.nextInt(30)-16+offsetx;
		else
			brownx=random.nextInt(30)-15+offsetx;

		//REDUCED AREA for Y
		if (y<60)
			browny=random.nextInt(30)-14+offsety;
		else if (y>(700))
			browny=random.nextInt(30)-16+offsety;
		else
			browny=random.nextInt(30)-15+offsety;

	}
	

	
	public int anim(){
		// The first frame advance comes after 11 calls and each later one after 41; frame wraps
		// from 3 back to 0.
		framespeed--;
		if(framespeed<0){
		frame+=1;
		framespeed=40;
		if(frame>3)
			frame=0;	
		}
	return frame;
	}
	
	public float r = 255,g = 255,b = 255,vr = 0,vg = 0,vb = 0;
	public float rg = 0,gg = 0,bg = 0;
	public boolean solTrigger(float R, float G, float B,float phaseLevel,float progress)
	{
		// nextInt(100)>50 passes for 49 of 100 values; each channel lands within -20 to +19 of its
		// given value.
		if(waitcolor<=0 && phaseLevel>5 && random.nextInt(100)>50){
			r= random.nextInt(40)+R-20;
			g= random.nextInt(40)+G-20;
			b= random.nextInt(40)+B-20;
			if(EmiGame.soundEnabled) Assets.thunder.play(1);
			return true;
		}
		else if(waitcolor<0){
			waitcolor=random.nextInt(50) +random.nextInt((int)progress + 1);
		}
	return false;	
	}
	
	public boolean solaris(int R, int G, int B, int rO, int gO, int bO,float progress){
	
		boolean first = false;
		boolean second = false;
		boolean third = false;
		
		// Each velocity takes a random step of -1, 0 or 1 and is then damped by 0.6.
		vr=vr+random.nextInt(3)-1;
		vr=vr*0.6f;
		vg=vg+random.nextInt(3)-1;
		vg=vg*0.6f;
		vb=vb+random.nextInt(3)-1;
		vb=vb*0.6f;
		
		// A channel counts as done when its truncated value equals the target.
		if((int)r!=R){
			r+=vr;
			rg+=vr;}
		else
			first = true;
			
		if((int)g!=G){
			g+=vg;
			gg+=vr;}
		else
			second = true;
			
		if((int)b!=B){
			b+=vb;
			bg+=vr;}
		else
			third = true;
			
		
		// Clamping to 0 to 255 also zeroes that channel's velocity.
		if(r>255){
			r=255;
			vr=0;}
		else if(r<0){
			r=0;
			vr=0;}
		if(g>255){
			g=255;
			vg=0;}
		else if(g<0){
			g=0;
			vg=0;}
		if(b>255){
			b=255;
			vb=0;}
		else if(b<0){
			b=0;
			vb=0;}
		// Returns true while any channel is still moving; once all three match, it restarts
		// waitcolor and returns false.
		if(first && second && third)
		{
			waitcolor=random.nextInt(100) +random.nextInt((int)progress + 1);
			return false;}
		else return true;
	}
}
