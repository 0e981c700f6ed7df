/*
 * Holds the player's position, speed, score, blood, unique and power values, along with every
 * animation it is drawn with. The constructor cuts each sprite sheet into 100 by 100 tiles, one
 * Image list per animation, and the getters hand those lists out. The caller moves position and
 * speed, but getSpeedX changes them itself when x reaches 40. The three overlap tests use fixed
 * offsets from (x, y), and eatGold also raises score and power.
 */
package com.alnenex.fishtouch.material;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.alnenex.fishtouch.Enemy.Enemy;

import java.util.ArrayList;

public class Player {
    /**
     * Scratch slots reused by every set...List method. When the constructor ends they hold the
     * last frame cut, which comes from setPlayerRushToNormalList.
     */
    TextureRegion playerRegion;
    ArrayList<Image> playerDownList;
    Texture playerDownTexture;
    Image playerImg;

    public float x = -100;  // x-coordinate
    public float y = 200;   // y-coordinate
    public float speedX = 2;  // horizontal speed
    public float speedY = 0;
    public float accY = 0;
    /**
     * Capped at 99999999 only through setScore; eatGold adds to it directly.
     */
    int score = 0;
    int blood = 200;
    int unique = 3;
    /**
     * eatGold clamps this to 3000; setPower stores any value.
     */
    int power = 0;
    /**
     * Only eatNmgv reads width and height; intersect and eatGold use fixed offsets instead.
     */
    int width = 66;
    int height = 46;
    boolean invincible = false;


    /**
     * The constructor fills each list once, and the getters return it by reference, so a change
     * made through one getter is seen by every caller.
     */
    ArrayList<Image> playerList = new ArrayList<Image>();
    ArrayList<Image> playerInvincibleList = new ArrayList<Image>();
    ArrayList<Image> playerToUpList = new ArrayList<Image>();
    ArrayList<Image> playerUpList = new ArrayList<Image>();
    ArrayList<Image> playerToDownList = new ArrayList<Image>();
    ArrayList<Image> playerSharkList = new ArrayList<Image>();
    ArrayList<Image> playerAttackList = new ArrayList<Image>();
    ArrayList<Image> playerRushList = new ArrayList<Image>();
    ArrayList<Image> playerNormalToRushList = new ArrayList<Image>();
    ArrayList<Image> playerRushToNormalList = new ArrayList<Image>();
    /**
     * Field initializers run before the constructor body, so every sheet is loaded before the
     * set...List methods cut it.
     */
    Texture playerTexture = new Texture(Gdx.files.internal("player/pingyou.png"));
    Texture playerToUpTexture = new Texture(Gdx.files.internal("player/bianshangshengyou.png"));
    Texture playerUpTexture = new Texture(Gdx.files.internal("player/shangshengyou.png"));
    Texture playerToDownTexture = new Texture(Gdx.files.internal("player/bianpingyou.png"));
    Texture playerInvincibleTexture = new Texture(Gdx.files.internal("player/diaoxue.png"));
    Texture playerSharkTexture = new Texture(Gdx.files.internal("player/shark.png"));
    Texture playerAttackTexture = new Texture(Gdx.files.internal("player/attack.png"));
    Texture playerRushTexture = new Texture(Gdx.files.internal("player/rush.png"));
    /**
     * Feeds two lists: setPlayerNormalToRushList reads its 8 tiles left to right, and
     * setPlayerRushToNormalList reads them right to left.
     */
    Texture playerRushBufferTexture = new Texture(Gdx.files.internal("player/rushbuffer.png"));


    public Player(){
        setNormalList();
        setPlayerInvincibleList();
        setPlayerToUpList();
        setPlayerUpList();
        setPlayerToDownList();
        setPlayerSharkList();
        setPlayerAttackList();
        setPlayerRushList();
        setPlayerNormalToRushList();
        setPlayerRushToNormalList();
    }

    /**
     * x starts at 700 and drops by 100, so frame 0 is the rightmost tile (700 to 800) and frame 7
     * is the leftmost.
     */
    private void setPlayerRushToNormalList() {
        int x = 700;
        int y = 0;
        for(int i = 0;i<8;i++){
            playerRegion = new TextureRegion(playerRushBufferTexture,x,y,100,100);
            // Names repeat across lists as player0, player1 and so on, so a name does not tell
            // which animation a frame belongs to.
            playerImg = new Image("player"+i,playerRegion);
            playerRushToNormalList.add(playerImg);
            x-=100;
        }
    }

    private void setPlayerNormalToRushList() {
        int x = 0;
        int y = 0;
        for(int i = 0;i<8;i++){
            playerRegion = new TextureRegion(playerRushBufferTexture,x,y,100,100);
            playerImg = new Image("player"+i,playerRegion);
            playerNormalToRushList.add(playerImg);
            x+=100;
        }

    }

    private void setPlayerRushList() {
        int x = 0;
        int y = 0;
        for(int i = 0;i<6;i++){
            playerRegion = new TextureRegion(playerRushTexture,x,y,100,100);
            playerImg = new Image("player"+i,playerRegion);
            playerRushList.add(playerImg);
            x+=100;
        }

    }

    private void setPlayerAttackList() {
        int x = 1200;
        int y = 0;
        // Reads 13 tiles right to left, at x = 1200, 1100, down to 0, so the sheet is at least
        // 1300 pixels wide.
        for(int i = 0;i<13;i++){
            playerRegion = new TextureRegion(playerAttackTexture,x,y,100,100);
            playerImg = new Image("player"+i,playerRegion);
            playerAttackList.add(playerImg);
            x-=100;
        }

    }

    private void setPlayerSharkList() {
        int x = 700;
        int y = 0;
        for(int i = 0;i<8;i++){
            playerRegion = new TextureRegion(playerSharkTexture,x,y,100,100);
            playerImg = new Image("player"+i,playerRegion);
            playerSharkList.add(playerImg);
            x-=100;
        }

    }

    private void setPlayerUpList() {
        int x = 0;
        int y = 0;
        for(int i = 0;i<15;i++){
            playerRegion = new TextureRegion(playerUpTexture,x,y,100,100);
            playerImg = new Image("player"+i,playerRegion);
            playerUpList.add(playerImg);
            x+=100;
        }


    }

    private void setPlayerInvincibleList(){
        int x = 1200;
        int y = 0;
        // Same layout as setPlayerAttackList: 13 tiles from x = 1200 down to 0.
        for(int i = 0;i<13;i++){
            playerRegion = new TextureRegion(playerInvincibleTexture,x,y,100,100);
            playerImg = new Image("player"+i,playerRegion);
            playerInvincibleList.add(playerImg);
            x-=100;
        }

    }

    private void setPlayerToDownList(){
        int x = 1400;
        int y = 0;
        for(int i = 0;i<15;i++){
            playerRegion = new TextureRegion(playerToDownTexture,x,y,100,100);
            playerImg = new Image("player"+i,playerRegion);
            playerToDownList.add(playerImg);
            x-=100;
        }

    }

    private void setPlayerToUpList() {
        int x = 1900;
        int y = 0;
        // Reads 20 tiles right to left, from x = 1900 down to 0, so this sheet is at least 2000
        // pixels wide.
        for(int i = 0;i<20;i++){
            playerRegion = new TextureRegion(playerToUpTexture,x,y,100,100);
            playerImg = new Image("player"+i,playerRegion);
            playerToUpList.add(playerImg);
            x-=100;
        }

    }

    //change the region of texture in the for loop, every image have 100 pixels
    private void setNormalList(){
        int x = 0;
        int y = 0;
        for(int i = 0;i<15;i++){
            playerRegion = new TextureRegion(playerTexture,x,y,100,100);
            playerImg = new Image("player"+i,playerRegion);
            playerList.add(playerImg);
            x+=100;
        }

    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * This is not a plain getter. When x is exactly 40 it moves x to 41, stops horizontal motion
     * and sets speedY to -4, so it fires once unless x returns to 40. Because the test is float
     * equality, the caller's steps must land on 40; starting from -100 at speed 2, they do after
     * 70 steps.
     */
    public float getSpeedX() {
        if(x == 40 ){
            x = 41;
            speedX = 0;
            speedY = -4;
        }
        return speedX;
    }

    public void setSpeedX(float speedX) {
        this.speedX = speedX;
    }

    public float getSpeedY() {
        return speedY;
    }

    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    public float getAccY() {
        return accY;
    }

    public void setAccY(float accY) {
        this.accY = accY;
    }

    public int getScore() {
        return score;
    }
    public void setScore(int score) {
        // Example: 100000000 is stored as 99999999, and smaller values, negatives included, are
        // stored as given.
        if(score >= 99999999)
            score = 99999999;
        this.score = score;
    }
    public int getBlood() {
        return blood;
    }
    public void setBlood(int blood) {
        this.blood = blood;

    }
    public int getUnique() {
        return unique;
    }

    public void setUnique(int unique) {
        this.unique = unique;
    }

    public boolean isInvincible() {
        return invincible;
    }

    public ArrayList<Image> getPlayerInvincibleList(){return playerInvincibleList;};

    public void setInvincible(boolean invincible) {
        this.invincible = invincible;
    }

    public ArrayList<Image> getSharkList(){return playerSharkList;};

    public ArrayList<Image> getList(){return playerList;};

    public ArrayList<Image> getToUpList() {
        return playerToUpList;
    }

    public ArrayList<Image> getAttackList() {return playerAttackList;}

    public ArrayList<Image> getUpList(){return playerUpList;}

    public ArrayList<Image> getToDownList() {return playerToDownList;}

    public ArrayList<Image> getRushList() {return playerRushList;}

    public ArrayList<Image> getNormalToRushList(){return playerNormalToRushList;}

    public ArrayList<Image> getRushToNormalList(){return playerRushToNormalList;}

    public void setList(ArrayList<Image> list){this.playerList = list;}

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    //determine whether the player hit the enemy
    public boolean intersect(Enemy enemy) {
        boolean hit = false;
        // The player's box runs from x+12 to x+60 and from y-5 to y+50. The enemy hits unless its
        // box lies wholly past one edge, and touching an edge counts as a miss. Example: with the
        // player at (0,0) and overlapping vertically, an enemy at x = 60 misses and one at x = 59
        // hits.
        if(enemy.getX() >= x + 60 || enemy.getY() >= y + 50 || enemy.getX() + enemy.getWidth() <= x + 12 ||
                enemy.getY() + enemy.getHeight() <= y - 5)
            hit = false;
        else
            hit = true;
        return hit;
    }

    /**
     * Uses the same box as intersect, except the bottom edge is at y+5. Every overlapping call
     * returns true and adds points, so a gold left in place scores again on the next call.
     */
    public boolean eatGold(Image gold){
        boolean flag = false;
        if(gold.x >= x + 60 || gold.y >= y + 50 || gold.x + gold.width <= x + 12 ||
                gold.y + gold.height <= y + 5)
            flag = false;
        else{
            System.out.println("eatGold");
            flag = true;
            // Points go by the Image's name: 10 for these four, 30 for bluePearlGold and
            // starBottleGold, 50 for lobsterGold and boxGold, and 30 score with no power for
            // purpleStarGold. Any other name still returns true but adds nothing.
            if(gold.name.equals("starGold") || gold.name.equals("seaSnailGold") || gold.name.equals("pinkPearlGold") || gold.name.equals("shellGold")){
                score+=10;
                power += 10;
            }else if(gold.name.equals("bluePearlGold") || gold.name.equals("starBottleGold")){
                score+=30;
                power+=30;
            }
            else if(gold.name.equals("lobsterGold") || gold.name.equals("boxGold")){
                score+=50;
                power+=50;
            }
            else if(gold.name.equals("purpleStarGold")){
                score+=30;
                power+=0;
            }
            // Clamped after adding: with power at 2990, a lobsterGold makes 3040, which is stored
            // as 3000.
            if(power >= 3000){
                power = 3000;
            }
        }
        return flag;
    }

    /**
     * Tests the player's box, x to x+width and y to y+height, against an offset box on the Image,
     * x+18 to x+82 and y+116 to y+178. Example: with the player at (0,0) and the Image at
     * (0,-100), the Image's box spans 18 to 82 by 16 to 78, which lies inside 66 by 46, so it
     * returns true.
     */
    public boolean eatNmgv(Image gold){
        boolean hit = false;
        if(gold.x + 18 >= x + width || gold.y + 116 >= y + height || gold.x + 82 <= x ||
                gold.y + 178 <= y)
            hit = false;
        else
            hit = true;
        return hit;
    }

    // Dispose memory
    public void dispose(){
        playerTexture.dispose();
        playerInvincibleTexture.dispose();
        playerToUpTexture.dispose();
        playerUpTexture.dispose();
        playerToDownTexture.dispose();
        // never loaded by this class
        if(playerDownTexture != null)
            playerDownTexture.dispose();
        playerSharkTexture.dispose();
        playerAttackTexture.dispose();
        playerRushTexture.dispose();
        playerRushBufferTexture.dispose();
    }
}
