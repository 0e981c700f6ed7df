/*
 * Builds 20 randomly chosen collectibles and places their Images along a sine wave. The
 * constructor fills goldList and golds in step and then calls makeCurve. Callers draw from
 * getGoldList and must call dispose.
 */
package com.alnenex.fishtouch.gold;

import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.ArrayList;

public class GoldGather {
    float x;
    float y;
    /**
     * Phase in degrees, raised by 18 for each gold and never reset, so calling makeCurve again
     * continues the wave.
     */
    float number = 18;
    ArrayList<Image> goldList = new ArrayList<Image>();
    // the golds own the images' textures; dispose frees them
    ArrayList<Gold> golds = new ArrayList<Gold>();
    public GoldGather(){
        for(int i= 0;i<20;i++) {
            // num is 0 or 1, so each pick is a StarGold or a SeaSnailGold.
            int num = (int)Math.floor(Math.random()*2);
            switch (num){
                case 0:
                    System.out.println("GoldGather in switch 0!!!!");
                    StarGold sg = new StarGold();
                    goldList.add(sg.getGoldImg());
                    golds.add(sg);
                    break;
                case 1:
                    System.out.println("GoldGather in switch 1!!!!");
                    SeaSnailGold ssg = new SeaSnailGold();
                    goldList.add(ssg.getGoldImg());
                    golds.add(ssg);
                    break;
            }
        }
        makeCurve();
    }

    // lays the golds out along a sine wave
    public void makeCurve(){
        float originalX = 500;
        float originalY = 50;
        for(int i = 0;i<20;i++){
            goldList.get(i).x = originalX;
            // For the first gold, sin(18°) gives y ≈ 71.6; the fifth, at 90°, peaks at y = 120,
            // while x steps by 28 from 500.
            goldList.get(i).y = (float) (originalY+70*(Math.sin(number*Math.PI/180)));
            originalX+=28;
            number+=18;
        }
    }
    public ArrayList<Image> getGoldList(){
        return goldList;
    }
    public void dispose(){
        for (Gold gold : golds) {
            gold.dispose();
        }
    }
}
