/*
 * Launches the car1 Processing sketch in its own window, then pauses its draw loop so each test
 * can step it one frame at a time and check the setup, car motion, edge bouncing and the fading
 * bounce tone. Each test gets a fresh sketch from the field initializer followed by start(), and
 * frame() works only because start() has already called noLoop.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import ddf.minim.signals.Oscillator;
import processing.core.PApplet;

public class car1Test
{
  car1 sketch = new car1();

  @Before
  public void start() throws Exception
  {
    PApplet.runSketch(new String[] { "car1" }, sketch);
    while (sketch.frameCount == 0) Thread.sleep(10);
    sketch.noLoop();
    Thread.sleep(200);
  }

  // one frame through the sketch's own loop
  void frame() throws Exception
  {
    int f = sketch.frameCount;
    // redraw asks for exactly one draw; the loop below waits until frameCount moves past the saved
    // value.
    sketch.redraw();
    while (sketch.frameCount == f) Thread.sleep(5);
  }

  @Test
  public void startsAndAnimates() throws Exception
  {
    assertEquals(300, sketch.width);
    assertEquals(400, sketch.height);
    assertEquals(5, sketch.autos.length);
    assertTrue(sketch.out.hasSignal(sketch.sine));
    assertEquals(840, sketch.sine.frequency(), 0);
    float x = sketch.autos[4].xpos, y = sketch.autos[4].ypos;
    frame();
    assertTrue(x != sketch.autos[4].xpos || y != sketch.autos[4].ypos);
    // a car heading down (direction 0) is drawn lengthwise along its path
    for (car1.Car c : sketch.autos) { c.xpos = 150; c.ypos = 200; c.speed = 0; c.direction = 0; }
    frame();
    // A pixel 8 below the centre has the car's colour but one 8 to the right does not, so the body
    // lies along y.
    assertEquals(sketch.autos[4].c, sketch.get(150, 208));
    assertNotEquals(sketch.autos[4].c, sketch.get(158, 200));
  }

  @Test
  public void moveAndBounce()
  {
    car1.Car c = sketch.autos[0];
    // Speed 2 at direction 90 moves x from 150 to 152 and leaves y alone, so 90 points along +x.
    c.xpos = 150; c.ypos = 200; c.speed = 2; c.direction = 90; sketch.bump = 0;
    c.move();
    assertEquals(152, c.xpos, 1e-4);
    assertEquals(200, c.ypos, 1e-4);
    assertEquals(90, c.direction, 0);
    assertEquals(0, sketch.bump, 0);
    // on the far edges (300, 400) a car is still inside; past them, or at 0, it turns
    float[][] orte = { { 300, 400, 0 }, { 301, 200, 45 }, { 150, 401, 45 }, { 0, 200, 45 }, { 150, 0, 45 } };
    for (float[] o : orte) {
      c.xpos = o[0]; c.ypos = o[1]; c.speed = 0; c.direction = 90; sketch.bump = 0;
      c.move();
      // Each row holds x, y and the expected turn: (300, 400) keeps 90, while the other rows give
      // 135 and set bump to 1.
      assertEquals(90 + o[2], c.direction, 0);
      assertEquals(o[2] > 0 ? 1 : 0, sketch.bump, 0);
    }
  }

  @Test
  public void bounceToneFades() throws Exception
  {
    // Stopped cars in the middle cannot bounce, so nothing sets bump back to 1 during the check.
    for (car1.Car c : sketch.autos) { c.xpos = 150; c.ypos = 200; c.speed = 0; }
    sketch.bump = 1;
    // setAmp sets the target that Minim's audio thread ramps the amplitude to
    Field ziel = Oscillator.class.getDeclaredField("newAmp");
    ziel.setAccessible(true);
    // Starting from bump = 1, the target falls to a fifth each frame: 1, then 0.2, then 0.04.
    for (float amp : new float[] { 1, 0.2f, 0.04f }) {
      frame();
      assertEquals(amp, ziel.getFloat(sketch.sine), 1e-6);
    }
  }
}
