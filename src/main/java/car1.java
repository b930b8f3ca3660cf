import ddf.minim.AudioOutput;
import ddf.minim.Minim;
import ddf.minim.signals.SineWave;

import processing.core.PApplet;

public class car1 extends PApplet
{

  /**
  * Moving cars that bounce off the window edges; each bounce triggers
  * a short sine tone generated with the Minim library.
  */
  
  
  int anzahl_autos = 5;
  float bump = 0;
  
  Car[] autos = new Car[anzahl_autos];
         
  Minim minim;
  AudioOutput out;
  SineWave sine;
  
  public void setup()
  {
    size(300, 400); 
    for (int i = 0; i<anzahl_autos;i++){
      autos[i] = new Car(color(0, random(255), 255), random(100), random(height), random(1,5), random(360));
      }
      
    minim = new Minim(this);
  // use the getLineOut method of the Minim object to get an AudioOutput object
    out = minim.getLineOut(Minim.STEREO);
    // create a sine wave Oscillator set to 840 Hz at 0.5 amplitude
    sine = new SineWave(840, 0.5f, out.sampleRate());
    // no portamento on the sine wave
    sine.portamento(0);
    // add the sine wave to the output; its amplitude is driven by bump in draw()
    out.addSignal(sine);
  }

  public void draw()
  {
    // Covering the frame with black at alpha 10 instead of clearing it leaves fading trails.
    fill(0, 10);
    rectMode(CORNER);
    rect(0, 0, width, height);
    
    for (int i = 0; i<anzahl_autos;i++){
      autos[i].move();
      autos[i].display();}
    
    // bump is set to 1 on any bounce and shrinks fivefold each frame: 1, 0.2, 0.04, 0.008.
    sine.setAmp(bump);
    // let the bounce tone fade out quickly
    bump = 0.2f * bump;
    
  }
   
class Car{
  
  int c;
  float xpos;
  float ypos;
  float speed;
  float direction;
  
  Car(int c, float xpos, float ypos, float speed, float direction){
  this.c = c;
  this.xpos = xpos;
  this.ypos = ypos;
  this.speed = speed;
  this.direction = direction;
  } 
  
  public void display(){
      // draw the car as a rotated rectangle in its color
    noStroke();
    fill(c);
    rectMode(CENTER);
    pushMatrix();
    translate(xpos, ypos);
    rotate(HALF_PI - direction/360 * 2 * PI);
    rect(0, 0, 20, 10);
    popMatrix();
    stroke(255, 128);
    line(width/2, height/2, xpos,ypos); 
  }
  
   public void move(){
      // direction is in degrees; sin drives x and cos drives y, so 0 heads straight down and 90
      // straight right.
      xpos += speed * sin(direction/360 * 2 * PI);
      ypos += speed * cos(direction/360 * 2 * PI);
    
      // A car still outside after one step turns another 45 degrees next frame, so it may turn for
      // several frames before it is back inside.
      if (xpos > width || ypos > height || xpos <= 0 || ypos <= 0){direction += 45; bump = 1.0f;}  
  }
  
  
  }

  static public void main(String[] args)
  {
    PApplet.main(new String[] { "--present", "--bgcolor=#666666", "--stop-color=#cccccc", "car1" });
  }
}
