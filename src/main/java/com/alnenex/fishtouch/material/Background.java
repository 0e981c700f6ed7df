/*
 * Loads the game's background, HUD and button graphics as libGDX textures, slices them into
 * TextureRegions and wraps them in scene2d Image actors, grouping animation frames and state
 * variants into lists. The constructor loads every texture first and then runs the set* helpers,
 * each of which reads only textures loaded above it. Getters hand out the shared images and lists,
 * while the getList_* methods build scrolling background strips on demand and write the shared x
 * and y fields as a layout cursor. The getSpeedX_* methods latch fixed scroll speeds. dispose
 * releases all textures, and every Image built here draws from them.
 */
package com.alnenex.fishtouch.material;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.ArrayList;

public class Background {
	/**
	 * Textures hold the GPU memory behind every image built here; each one loaded in the
	 * constructor is released in dispose. Some files are loaded twice into separate Texture
	 * objects (powerBar.png, bloodBack.png, bloodBefore.png), and each object is disposed on its
	 * own.
	 */
	private Texture bgTexture_1_1_1, bgTexture_1_1_2, bgTexture_1_1_3, bgTexture_1_2_1,
			bgTexture_1_2_2, bgTexture_1_2_3, bgTexture_1_3_1, bgTexture_1_3_2,
			bgTexture_1_3_3, bgTexture_2_1, bgTexture_2_2, bgTexture_2_3, bgTexture_2_4,
			bg_rushTexture, bg_pauseTexture, bg_bombTexture, bg_thistlesTexture, bloodBackTexture, bloodBeforeTexture,
			returnTexture, exitTexture, powerTexture, buttonTexture, soundTexture, scoreGetTexture, beforeScoreTexture,
			borderTexture, loadingTexture, bloodRightTexture, bloodLiftTexture, bloodMiddleTexture, hpTexture,
			powerBarTexture, powerBackTexture, powerBeforeTexture, powerFingerTexture, powerFishTexture, readyTexture, 
			newScoreTexture, goTexture, thisScoreTexture, topPointTexture, updateTextTexture, scoreTexture,
			thunder1Texture, thunder2Texture, thunder3Texture, thunder4Texture,
			thunder5Texture, thunder6Texture, thunder7Texture, regameTextTexture, optionTextTexture,
			bgTexture_3_1, bgTexture_3_2, bgTexture_3_3;
	/**
	 * Many of these regions serve as scratch variables reassigned inside the set* loops; after
	 * construction such a field holds only the last region built, while the images in the lists
	 * keep their own.
	 */
	private TextureRegion bgRegion_1_1_1, bgRegion_1_1_2, bgRegion_1_1_3, bgRegion_1_2_1, bgRegion_1_2_2,
			bgRegion_1_2_3, bgRegion_1_3_1, bgRegion_1_3_2, bgRegion_1_3_3, bgRegion_2_1, bgRegion_2_2,
			bgRegion_2_3, bgRegion_2_4, rushAlphaRegion, pauseRegion, buttonRegion, returnRegion, 
			exitRegion, powerRegion, soundRegion, borderRegion, loadingRegion,
			goRegion, bloodRegion, thistlesRegion, scoreGetRegion, beforeScoreRegion,
			readyRegion, bombRegion, optionRegion, newScoreRegion,
			scoreRegion, updateTextRegion, regameRegion, bgRegion_3_1,
			bgRegion_3_2, bgRegion_3_3,
			thisScoreRegion, topPointRegion;
	/**
	 * Many of these fields likewise keep only the last Image a loop created: pauseImg ends as the
	 * second pause frame and bombImg as the second bomb frame, which is what getPauseImg and
	 * getBombImg return.
	 */
	private Image bgImg, rushAlphaImg, pauseImg, returnImg, exitImg, exit2Img, soundImg, regameButtonImg, scoreGetImg, beforeScoreImg,
			optionButtonImg, regameTextImg, thunderImg, updateTextImg,
			newScoreImg, optionTextImg, exitTextImg, borderImg, loadingImg, helpButtonImg, musicCheckImg, effectCheckImg,
			thistlesImg, bloodImg, bloodBackImg, bloodBeforeImg, effectImg, musicImg,
			returnButtonImg, exitButtonImg, bombImg, hpImg, effectRightImg, musicRightImg,
			readyImg, goImg, helpTextImg, returnTextImg, scoreImg,
			powerImg, powerBackImg, powerBeforeImg, powerFingerImg, powerFishImg,
			thisScoreImg, topPointImg, updateButtonImg,
			volumeBackImg, volumeImg, volumeTextImg;
	/**
	 * The background strip lists are filled by the getList_* methods and are never cleared, so
	 * calling the same method again appends more images to the same list.
	 */
	private ArrayList<Image> bgList_1_1 = new ArrayList<Image>();
	private ArrayList<Image> bgList_1_2 = new ArrayList<Image>();
	private ArrayList<Image> bgList_1_3 = new ArrayList<Image>();
	private ArrayList<Image> bgList_2 = new ArrayList<Image>();
	private ArrayList<Image> bgList_3 = new ArrayList<Image>();
	/**
	 * Reassigned for each digit set in setScoreList; after construction it refers to the last of
	 * the eight lists added to allScoreList.
	 */
	private ArrayList<Image> scoreList;
	private ArrayList<Image> thistlesList = new ArrayList<Image>();
	private ArrayList<Image> returnTextList = new ArrayList<Image>();
	private ArrayList<Image> regameTextList = new ArrayList<Image>();
	private ArrayList<Image> optionTextList = new ArrayList<Image>();
	private ArrayList<Image> exitTextList = new ArrayList<Image>();
	private ArrayList<Image> helpTextList = new ArrayList<Image>();
	private ArrayList<Image> bloodList = new ArrayList<Image>();
	private ArrayList<Image> bombList = new ArrayList<Image>();
	private ArrayList<Image> fingerList = new ArrayList<Image>();
	private ArrayList<Image> pauseList = new ArrayList<Image>();
	private ArrayList<Image> returnList = new ArrayList<Image>();
	private ArrayList<Image> exitList = new ArrayList<Image>();
	private ArrayList<Image> exit2List = new ArrayList<Image>();
	private ArrayList<Image> soundList = new ArrayList<Image>();
	private ArrayList<Image> updatePointList = new ArrayList<Image>();
	private ArrayList<Image> thunderList = new ArrayList<Image>();
	/**
	 * Holds eight independent lists of digit images. scene2d gives an actor only one parent at a
	 * time, so each displayed copy needs its own Image instance.
	 */
	private ArrayList<ArrayList<Image>> allScoreList = new ArrayList<ArrayList<Image>>();
	private ArrayList<Image> readyGoList = new ArrayList<Image>();
	private ArrayList<Image> newScoreList = new ArrayList<Image>();
	/**
	 * x and y are overwritten by every getList_* call (for example, x is 960 after getList_1_1 and
	 * 1440 after getList_2), so getX and getY report whatever the last such call left. The speed
	 * fields start at 0 until a getSpeedX_* call latches them.
	 */
	float x = 0, y = 0, speedX_1 = 0, speedX_2 = 0, speedX_3 = 0;

	public Background() {
		// 1背景图片数组形式
		bgTexture_1_1_1 = new Texture(Gdx.files.internal("background/BG1-1-1.png"));
		bgTexture_1_1_2 = new Texture(Gdx.files.internal("background/BG1-1-2.png"));
		bgTexture_1_1_3 = new Texture(Gdx.files.internal("background/BG1-1-3.png"));
		bgTexture_1_2_1 = new Texture(Gdx.files.internal("background/BG1-2-1.png"));
		bgTexture_1_2_2 = new Texture(Gdx.files.internal("background/BG1-2-2.png"));
		bgTexture_1_2_3 = new Texture(Gdx.files.internal("background/BG1-2-3.png"));
		bgTexture_1_3_1 = new Texture(Gdx.files.internal("background/BG1-3-1.png"));
		bgTexture_1_3_2 = new Texture(Gdx.files.internal("background/BG1-3-2.png"));
		bgTexture_1_3_3 = new Texture(Gdx.files.internal("background/BG1-3-3.png"));

		bgTexture_2_1 = new Texture(Gdx.files.internal("background/BG2-1.png"));
		bgTexture_2_2 = new Texture(Gdx.files.internal("background/BG2-2.png"));
		bgTexture_2_3 = new Texture(Gdx.files.internal("background/BG2-3.png"));
		bgTexture_2_4 = new Texture(Gdx.files.internal("background/BG2-4.png"));
		
		bgTexture_3_1 =	new Texture(Gdx.files.internal("background/guang.png"));
		
		bg_rushTexture = new Texture(Gdx.files.internal("background/rushAlpha.png"));
		bg_pauseTexture = new Texture(Gdx.files.internal("background/pause.png"));
		bg_bombTexture = new Texture(Gdx.files.internal("background/thunder.png"));
		powerTexture = new Texture(Gdx.files.internal("background/powerBar.png"));
		buttonTexture = new Texture(Gdx.files.internal("background/button.png"));
		exitTexture = new Texture(Gdx.files.internal("background/exit.png"));
		returnTexture = new Texture(Gdx.files.internal("background/return.png"));
		borderTexture = new Texture(Gdx.files.internal("background/statistics.png"));
		loadingTexture = new Texture(Gdx.files.internal("background/loading.png"));
		bg_thistlesTexture = new Texture(Gdx.files.internal("background/thistles.png"));
		bloodRightTexture = new Texture(Gdx.files.internal("background/bloodRight.png"));
		bloodLiftTexture = new Texture(Gdx.files.internal("background/bloodLift.png"));
		bloodMiddleTexture = new Texture(Gdx.files.internal("background/bloodMiddle.png"));
		bloodBackTexture = new Texture(Gdx.files.internal("background/bloodBack.png"));
		bloodBeforeTexture = new Texture(Gdx.files.internal("background/bloodBefore.png"));
		hpTexture = new Texture(Gdx.files.internal("background/hp.png"));
		powerBarTexture = new Texture(Gdx.files.internal("background/powerBar.png"));
		powerBackTexture = new Texture(Gdx.files.internal("background/bloodBack.png"));
		powerBeforeTexture = new Texture(Gdx.files.internal("background/bloodBefore.png"));
		powerFingerTexture = new Texture(Gdx.files.internal("background/finger.png"));
		
		soundTexture = new Texture(Gdx.files.internal("background/sound.png"));
		thisScoreTexture = new Texture(Gdx.files.internal("background/thisScore.png"));
		topPointTexture = new Texture(Gdx.files.internal("background/topPoint.png"));
		updateTextTexture = new Texture(Gdx.files.internal("background/updatePoint.png"));
		
		thunder1Texture = new Texture(Gdx.files.internal("background/thunder1.png"));
		thunder2Texture = new Texture(Gdx.files.internal("background/thunder2.png"));
		thunder3Texture = new Texture(Gdx.files.internal("background/thunder3.png"));
		thunder4Texture = new Texture(Gdx.files.internal("background/thunder4.png"));
		thunder5Texture = new Texture(Gdx.files.internal("background/thunder5.png"));
		thunder6Texture = new Texture(Gdx.files.internal("background/thunder6.png"));
		thunder7Texture = new Texture(Gdx.files.internal("background/thunder7.png"));
		scoreTexture = new Texture(Gdx.files.internal("background/scoreNum.png"));
		
		scoreGetTexture = new Texture(Gdx.files.internal("background/scoreget.png"));
		powerFishTexture = new Texture(Gdx.files.internal("background/beforePower.png"));
		beforeScoreTexture = new Texture(Gdx.files.internal("background/beforeScore.png"));
		readyTexture = new Texture(Gdx.files.internal("background/ready.png"));
		goTexture = new Texture(Gdx.files.internal("background/go.png"));
		
		newScoreTexture = new Texture(Gdx.files.internal("background/new.png"));
		
		// Each first-set background is cut as a full 480x320 screen from the texture origin.
		bgRegion_1_1_1 = new TextureRegion(bgTexture_1_1_1, 0, 0, 480, 320);
		bgRegion_1_1_2 = new TextureRegion(bgTexture_1_1_2, 0, 0, 480, 320);
		bgRegion_1_1_3 = new TextureRegion(bgTexture_1_1_3, 0, 0, 480, 320);
		bgRegion_1_2_1 = new TextureRegion(bgTexture_1_2_1, 0, 0, 480, 320);
		bgRegion_1_2_2 = new TextureRegion(bgTexture_1_2_2, 0, 0, 480, 320);
		bgRegion_1_2_3 = new TextureRegion(bgTexture_1_2_3, 0, 0, 480, 320);
		bgRegion_1_3_1 = new TextureRegion(bgTexture_1_3_1, 0, 0, 480, 320);
		bgRegion_1_3_2 = new TextureRegion(bgTexture_1_3_2, 0, 0, 480, 320);
		bgRegion_1_3_3 = new TextureRegion(bgTexture_1_3_3, 0, 0, 480, 320);

		// The second-set regions skip the first 192 pixel rows of their textures before taking a
		// 480x320 area.
		bgRegion_2_1 = new TextureRegion(bgTexture_2_1, 0, 192, 480, 320);
		bgRegion_2_2 = new TextureRegion(bgTexture_2_2, 0, 192, 480, 320);
		bgRegion_2_3 = new TextureRegion(bgTexture_2_3, 0, 192, 480, 320);
		// Unlike its siblings, this region is 256x256 and starts at row 100.
		bgRegion_2_4 = new TextureRegion(bgTexture_2_4, 0, 100, 256, 256);

		rushAlphaRegion = new TextureRegion(bg_rushTexture, 0, 0, 480, 320);
		buttonRegion = new TextureRegion(buttonTexture, 0, 0, 183, 47);
		borderRegion = new TextureRegion(borderTexture, 0, 0, 420, 276);
		loadingRegion = new TextureRegion(loadingTexture, 0, 0, 480, 320);
		thisScoreRegion = new TextureRegion(thisScoreTexture, 0, 0, 80, 21);
		topPointRegion = new TextureRegion(topPointTexture, 0, 0, 78, 20);
		updateTextRegion = new TextureRegion(updateTextTexture, 0, 0, 80, 21);
		scoreGetRegion = new TextureRegion(scoreGetTexture, 0, 0, 40, 21);
		beforeScoreRegion = new TextureRegion(beforeScoreTexture, 0, 0, 480, 320);

		rushAlphaImg = new Image("rushAlpha", rushAlphaRegion);
		borderImg = new Image("border", borderRegion);
		loadingImg = new Image("loading", loadingRegion);
		hpImg = new Image("hp", hpTexture);

		thisScoreImg = new Image("thisScore", thisScoreRegion);
		topPointImg = new Image("topPoint", topPointRegion);
		updateButtonImg = new Image("updateButton", buttonRegion);
		scoreGetImg = new Image("scoreGet", scoreGetRegion);
		beforeScoreImg = new Image("beforeScore", beforeScoreRegion);
		
		// These helpers only read textures loaded above and each fills its own fields and lists,
		// so they must run after loading, but their order among themselves does not matter.
		setThistles();
		setTextImgList();
		setBlood();
		setPower();
		setBombList();
		setButton();
		setThunderList();
		setScoreList();
		setReadyAndGoList();
		setNewScoreList();
	}
	
	/**
	 * Cuts six 200x100 frames in a 3x2 grid. For i = 0, 1 and 2 the x values are 0, 200 and 400 at
	 * y 0. After i == 2, x resets to 0 and y becomes 100, so frames 3 to 5 repeat those x values
	 * on the second row.
	 */
	private void setNewScoreList() {
		int y = 0, x = y;
		for (int i = 0; i < 6; i++) {
			newScoreRegion = new TextureRegion(newScoreTexture, x, y, 200, 100);
			newScoreImg = new Image("new", newScoreRegion);
			newScoreList.add(newScoreImg);
			x += 200;
			if (i == 2) {
				y += 100;
				x = 0;
			}
		}
	}

	/**
	 * readyGoList ends with 14 entries: indices 0 to 6 are 120x36 ready frames taken at x = 0, 120
	 * … 720, and indices 7 to 13 are 60x40 go frames taken at x = 0, 60 … 360.
	 */
	private void setReadyAndGoList() {
		int y = 0, x = y;
		for (int i = 0; i < 7; i++) {
			readyRegion = new TextureRegion(readyTexture, x, y, 120, 36);
			readyImg = new Image("ready", readyRegion);
			readyGoList.add(readyImg);
			x += 120;
		}
		y = 0;
		x = y;
		for (int i = 0; i < 7; i++) {
			goRegion = new TextureRegion(goTexture, x, y, 60, 40);
			goImg = new Image("go", goRegion);
			readyGoList.add(goImg);
			x += 60;
		}
	}

	/**
	 * Each of the eight lists gets 12 images. Index 0 is the 10x15 cell at x = 90. Indices 1 to 11
	 * are the cells at x = 0, 10 … 100, so list index k (k ≥ 1) shows the cell at x = 10·(k−1),
	 * and index 10 shows the same cell as index 0.
	 */
	private void setScoreList() {
		for (int i = 0; i < 8; i++) {
			scoreList = new ArrayList<Image>();
			scoreRegion = new TextureRegion(scoreTexture, 90, 0, 10, 15);
			scoreImg = new Image("scoreNum", scoreRegion);
			// The height is set to the 15-pixel cell height on every digit image.
			scoreImg.height = 15;
			scoreList.add(scoreImg);
			int y = 0, x = y;
			for (int j = 0; j < 11; j++) {
				scoreRegion = new TextureRegion(scoreTexture, x, y, 10, 15);
				scoreImg = new Image("scoreNum", scoreRegion);
				scoreImg.height = 15;
				scoreList.add(scoreImg);
				x += 10;
			}
			allScoreList.add(scoreList);
		}
	}

	/**
	 * Seven frames, one per texture, stored in order thunder1 to thunder7; each Image uses the
	 * whole texture rather than a region.
	 */
	private void setThunderList() {
		thunderImg = new Image("thunder", thunder1Texture);
		thunderList.add(thunderImg);
		thunderImg = new Image("thunder", thunder2Texture);
		thunderList.add(thunderImg);
		thunderImg = new Image("thunder", thunder3Texture);
		thunderList.add(thunderImg);
		thunderImg = new Image("thunder", thunder4Texture);
		thunderList.add(thunderImg);
		thunderImg = new Image("thunder", thunder5Texture);
		thunderList.add(thunderImg);
		thunderImg = new Image("thunder", thunder6Texture);
		thunderList.add(thunderImg);
		thunderImg = new Image("thunder", thunder7Texture);
		thunderList.add(thunderImg);
	}

	/**
	 * Every button texture holds two side-by-side states of equal width, so each loop cuts two
	 * regions: one at x = 0 and one at x = width (for example 0 and 23 for the 23x30 pause
	 * button).
	 */
	private void setButton() {
		int y = 0, x = y;
		for (int i = 0; i < 2; i++) {
			pauseRegion = new TextureRegion(bg_pauseTexture, x, y, 23, 30);
			pauseImg = new Image("pause", pauseRegion);
			pauseList.add(pauseImg);
			x += 23;
		}

		y = 0;
		x = y;
		for (int i = 0; i < 2; i++) {
			returnRegion = new TextureRegion(returnTexture, x, y, 36, 29);
			returnImg = new Image("return", returnRegion);
			returnList.add(returnImg);
			x += 36;
		}

		y = 0;
		x = y;
		for (int i = 0; i < 2; i++) {
			exitRegion = new TextureRegion(exitTexture, x, y, 29, 29);
			exitImg = new Image("exit",exitRegion);
			// Both exit lists share the same region but get separate Image instances, so the two
			// copies can be placed on different parents at the same time.
			exit2Img = new Image("exit2", exitRegion);
			exitList.add(exitImg);
			exit2List.add(exit2Img);
			x += 29;
		}

		y = 0;
		x = y;
		for (int i = 0; i < 2; i++) {
			soundRegion = new TextureRegion(soundTexture, x, y, 35, 29);
			soundImg = new Image("sound", soundRegion);
			soundList.add(soundImg);
			x += 35;
		}
	}

	/**
	 * Two 36x39 frames taken side by side, at x = 0 and x = 36.
	 */
	private void setBombList() {
		bombRegion = new TextureRegion(bg_bombTexture, 0, 0, 36, 39);
		bombImg = new Image("bomb", bombRegion);
		bombList.add(bombImg);
		bombRegion = new TextureRegion(bg_bombTexture, 36, 0, 36, 39);
		bombImg = new Image("bomb", bombRegion);
		bombList.add(bombImg);
	}

	/**
	 * The full 94x11 bar image is built here. getPowerImg(int) later replaces powerImg with a
	 * cropped copy.
	 */
	private void setPower() {
		powerRegion = new TextureRegion(powerBarTexture, 0, 0, 94, 11);
		powerImg = new Image("power", powerRegion);
		powerRegion = new TextureRegion(powerBackTexture, 0, 0, 103, 18);
		powerBackImg = new Image("powerBack", powerRegion);
		// The back and front frames share the offset (35, 15) so they overlap exactly; the fish
		// icon sits at (20, 10), to their left.
		powerBackImg.x = 35;
		powerBackImg.y = 15;
		powerRegion = new TextureRegion(powerBeforeTexture, 0, 0, 103, 18);
		powerBeforeImg = new Image("powerBefore", powerRegion);
		powerBeforeImg.x = 35;
		powerBeforeImg.y = 15;
		powerRegion = new TextureRegion(powerFishTexture, 0, 0, 34, 47);
		powerFishImg = new Image("powerFish", powerRegion);
		powerFishImg.x = 20;
		powerFishImg.y = 10;
		// Nine 50x43 finger frames are taken along the top row at x = 0, 50 … 400.
		int y = 0, x = y;
		for (int i = 0; i < 9; i++) {
			powerRegion = new TextureRegion(powerFingerTexture, x, y, 50, 43);
			powerFingerImg = new Image("finger", powerRegion);
			fingerList.add(powerFingerImg);
			x += 50;
		}
	}

	/**
	 * The bar is built from 20 pieces: an 11-pixel left cap at x 0, eighteen 4-pixel middles at x
	 * = 11, 15 … 79, and an 11-pixel right cap at x 83. That gives 11 + 72 + 11 = 94 pixels, the
	 * same width as the full power bar.
	 */
	private void setBlood() {
		bloodRegion = new TextureRegion(bloodBackTexture, 0, 0, 103, 18);
		bloodBackImg = new Image("bloodBack", bloodRegion);
		// Back and front frames share x 35 so they overlap. Their y is left at the Image default,
		// unlike the power frames at y 15.
		bloodBackImg.x = 35;
		bloodRegion = new TextureRegion(bloodBeforeTexture, 0, 0, 103, 18);
		bloodBeforeImg = new Image("bloodBefore", bloodRegion);
		bloodBeforeImg.x = 35;
		int width = 0;
		bloodRegion = new TextureRegion(bloodLiftTexture, 0, 0, 11, 11);
		bloodImg = new Image("bloodLift", bloodRegion);
		bloodImg.x = width;
		bloodList.add(bloodImg);
		width += 11;
		for (int i = 0; i < 18; i++) {
			bloodRegion = new TextureRegion(bloodMiddleTexture, 0, 0, 4, 11);
			bloodImg = new Image("bloodMiddle", bloodRegion);
			bloodImg.x = width;
			bloodList.add(bloodImg);
			width += 4;
		}
		bloodRegion = new TextureRegion(bloodRightTexture, 0, 0, 11, 11);
		bloodImg = new Image("bloodRight", bloodRegion);
		bloodImg.x = width;
		bloodList.add(bloodImg);
	}

	/**
	 * Four 480x35 strips are laid end to end at x = 0, 480, 960 and 1440. The region x stays 0, so
	 * every strip samples the same area at the texture origin.
	 */
	private void setThistles() {
		int y = 0, x = y;
		for (int i = 0; i < 4; i++) {
			thistlesRegion = new TextureRegion(bg_thistlesTexture, x, y, 480, 35);
			thistlesImg = new Image("thistles", thistlesRegion);
			thistlesImg.x = i * 480;
			thistlesList.add(thistlesImg);
			if(i == 1){
				x = 0;
			}
		}
	}

	/**
	 * Two 80x21 text frames, taken at x = 0 and x = 80.
	 */
	private void setTextImgList() {
		int y = 0, x = y;
		for (int i = 0; i < 2; i++) {
			updateTextRegion = new TextureRegion(updateTextTexture, x, y, 80, 21);
			updateTextImg = new Image("updateText", updateTextRegion);
			updatePointList.add(updateTextImg);
			x += 80;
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
	 * Latches the speed: once playerX reaches 40 the field becomes −3, and later calls with a
	 * smaller playerX still return −3, because nothing resets it. Before the first qualifying call
	 * it returns 0.
	 */
	public float getSpeedX_1(float playerX) {
		if (playerX >= 40) {
			speedX_1 = -3;
		}
		return speedX_1;
	}

	/**
	 * Same latch as getSpeedX_1 with −4, giving this layer a faster scroll.
	 */
	public float getSpeedX_2(float playerX) {
		if (playerX >= 40) {
			speedX_2 = -4;
		}
		return speedX_2;
	}

	/**
	 * Same latch with −7, the fastest of the three layers.
	 */
	public float getSpeedX_3(float playerX) {
		if (playerX >= 40) {
			speedX_3 = -7;
		}
		return speedX_3;
	}

	/**
	 * Resets the shared cursor and lays three 480-wide screens at x = 0, 480 and 960, all at y 0,
	 * so they form one continuous 1440-pixel strip. New Image objects are appended on every call.
	 */
	public ArrayList<Image> getList_1_1() {
		x = 0;
		y = 0;
		bgImg = new Image("bg1_1", bgRegion_1_1_1);
		bgImg.x = x;
		bgImg.y = y;
		bgList_1_1.add(bgImg);
		bgImg = new Image("bg1_2", bgRegion_1_1_2);
		// The compound assignment advances the shared field x and uses the new value as the image
		// position in a single step.
		bgImg.x = x += 480;
		bgImg.y = y;
		bgList_1_1.add(bgImg);
		bgImg = new Image("bg1_3", bgRegion_1_1_3);
		bgImg.x = x += 480;
		bgImg.y = y;
		bgList_1_1.add(bgImg);
		return bgList_1_1;
	}

	/**
	 * Same layout as getList_1_1, using the second set of first-stage regions.
	 */
	public ArrayList<Image> getList_1_2() {
		x = 0;
		y = 0;
		bgImg = new Image("bg1_1", bgRegion_1_2_1);
		bgImg.x = x;
		bgImg.y = y;
		bgList_1_2.add(bgImg);
		bgImg = new Image("bg1_2", bgRegion_1_2_2);
		bgImg.x = x += 480;
		bgImg.y = y;
		bgList_1_2.add(bgImg);
		bgImg = new Image("bg1_3", bgRegion_1_2_3);
		bgImg.x = x += 480;
		bgImg.y = y;
		bgList_1_2.add(bgImg);
		return bgList_1_2;
	}

	/**
	 * Same layout as getList_1_1, using the third set of first-stage regions.
	 */
	public ArrayList<Image> getList_1_3() {
		x = 0;
		y = 0;
		bgImg = new Image("bg1_1", bgRegion_1_3_1);
		bgImg.x = x;
		bgImg.y = y;
		bgList_1_3.add(bgImg);
		bgImg = new Image("bg1_2", bgRegion_1_3_2);
		bgImg.x = x += 480;
		bgImg.y = y;
		bgList_1_3.add(bgImg);
		bgImg = new Image("bg1_3", bgRegion_1_3_3);
		bgImg.x = x += 480;
		bgImg.y = y;
		bgList_1_3.add(bgImg);
		return bgList_1_3;
	}

	/**
	 * Lays four pieces at x = 0, 480, 960 and 1440. This leaves the shared x field at 1440.
	 */
	public ArrayList<Image> getList_2() {
		x = 0;
		y = 0;
		bgImg = new Image("bg2_1", bgRegion_2_1);
		bgImg.x = x;
		bgImg.y = y;
		bgList_2.add(bgImg);
		bgImg = new Image("bg2_2", bgRegion_2_2);
		bgImg.x = x += 480;
		bgImg.y = y;
		bgList_2.add(bgImg);
		bgImg = new Image("bg2_3", bgTexture_2_3);
		bgImg.x = x += 480;
		bgImg.y = y;
		bgList_2.add(bgImg);
		bgImg = new Image("bg2_4", bgTexture_2_4);
		bgImg.x = x += 480;
		bgImg.y = y;
		bgList_2.add(bgImg);
		return bgList_2;
	}

	/**
	 * Cuts 30 frames of 260x260 from the guang texture, seven per row: after the seventh, imgX
	 * reaches 1820, then resets to 0 and imgY steps by 260. Rows 0 to 3 are full (28 frames), and
	 * the last two frames come from row 4 at imgY 1040.
	 */
	public ArrayList<Image> getList_3() {
		x = 0;
		y = 0;
		int imgX = 0, imgY = 0;
		for (int i = 0; i < 30; i++) {
			bgRegion_3_1 = new TextureRegion(bgTexture_3_1,
					imgX, imgY, 260, 260);
			bgImg = new Image("guang", bgRegion_3_1);
			// Every frame is placed in the top-right corner, using the screen size at the moment
			// of the call, so a later resize does not move frames already built.
			bgImg.x = Gdx.graphics.getWidth() - 260;
			bgImg.y = Gdx.graphics.getHeight() - 260;
			bgList_3.add(bgImg);
			imgX += 260;
			if (imgX == 1820) {
				imgX = 0;
				imgY += 260;
			}
		}
		return bgList_3;
	}

	public Image getRushAlpha() {
		return rushAlphaImg;
	}

	public Image getPauseImg() {
		return pauseImg;
	}

	public Image getBombImg() {
		return bombImg;
	}

	/**
	 * Crops the bar with integer arithmetic. For example, power 1500 gives 94·1500/3000 = 47
	 * pixels, and power 100 gives 9400/3000 = 3. Any power of 3000 or more is clamped to the full
	 * 94. Each call builds a new region and Image and stores it in powerImg.
	 */
	public Image getPowerImg(int power) {
		int max = 94 * power / 3000;
		if (max >= 94) {
			max = 94;
		}
		powerRegion = new TextureRegion(powerTexture, 0, 0, max, 11);
		powerImg = new Image("power", powerRegion);
		return powerImg;
	}

	public Image getReturnButtonImg() {
		return returnButtonImg;
	}

	public Image getRegameButtonImg() {
		return regameButtonImg;
	}

	public Image getOptionButtonImg() {
		return optionButtonImg;
	}

	public Image getExitButtonImg() {
		return exitButtonImg;
	}

	public ArrayList<Image> getReturnTextList() {
		return returnTextList;
	}

	public ArrayList<Image> getRegameTextList() {
		return regameTextList;
	}

	public ArrayList<Image> getOptionTextList() {
		return optionTextList;
	}

	public ArrayList<Image> getExitTextList() {
		return exitTextList;
	}

	public Image getBorderImg() {
		return borderImg;
	}

	public Image getLoadingImg() {
		return loadingImg;
	}

	public ArrayList<Image> getThistlesList() {
		return thistlesList;
	}
	public ArrayList<Image> getBloodList() {
		return bloodList;
	}
	public Image getBloodBackImg() {
		return bloodBackImg;
	}
	public Image getBloodBeforeImg() {
		return bloodBeforeImg;
	}

	public Image getHpImg() {
		return hpImg;
	}

	/**
	 * Returns whatever powerImg last held: the full bar from setPower, or the most recent cropped
	 * bar from getPowerImg(int).
	 */
	public Image getPowerImg() {
		return powerImg;
	}
	public Image getPowerBackImg() {
		return powerBackImg;
	}
	public Image getPowerBeforeImg() {
		return powerBeforeImg;
	}
	public ArrayList<Image> getBombList() {
		return bombList;
	}

	public ArrayList<Image> getFingerList() {
		return fingerList;
	}

	public ArrayList<Image> getPauseList() {
		return pauseList;
	}

	public ArrayList<Image> getReturnList() {
		return returnList;
	}

	public ArrayList<Image> getExitList() {
		return exitList;
	}

	public ArrayList<Image> getSoundList() {
		return soundList;
	}

	public Image getThisScoreImg() {
		return thisScoreImg;
	}

	public Image getTopPointImg() {
		return topPointImg;
	}

	public Image getUpdateButtonImg() {
		return updateButtonImg;
	}

	public ArrayList<Image> getUpdatePointList() {
		return updatePointList;
	}

	public ArrayList<Image> getExit2List() {
		return exit2List;
	}

	

	public ArrayList<Image> getThunderList() {
		return thunderList;
	}

	public ArrayList<ArrayList<Image>> getAllScoreList() {
		return allScoreList;
	}
	public Image getScoreGetImg() {
		return scoreGetImg;
	}

	public Image getPowerFishImg() {
		return powerFishImg;
	}

	public Image getBeforeScoreImg() {
		return beforeScoreImg;
	}

	public ArrayList<Image> getReadyGoList() {
		return readyGoList;
	}
	
	public ArrayList<Image> getNewScoreList() {
		return newScoreList;
	}

	/**
	 * Frees every texture the constructor loaded. After this, any Image or region built by this
	 * class refers to released GPU memory and must not be drawn, and calling dispose a second time
	 * would dispose the same textures again.
	 */
	public void dispose(){
		bgTexture_1_1_1.dispose();
		bgTexture_1_2_1.dispose();
		bgTexture_1_3_1.dispose();
		bgTexture_1_1_2.dispose();
		bgTexture_1_2_2.dispose();
		bgTexture_1_3_2.dispose();
		bgTexture_1_1_3.dispose();
		bgTexture_1_2_3.dispose();
		bgTexture_1_3_3.dispose();
		bgTexture_2_1.dispose();
		bgTexture_2_2.dispose();
		bgTexture_2_3.dispose();
		bgTexture_2_4.dispose();
		bgTexture_3_1.dispose();
		bg_rushTexture.dispose();
		bg_pauseTexture.dispose();
		bg_bombTexture.dispose();
		bg_thistlesTexture.dispose();
		powerTexture.dispose();
		buttonTexture.dispose();
		returnTexture.dispose();
		exitTexture.dispose();
		borderTexture.dispose();
		loadingTexture.dispose();
		bloodRightTexture.dispose();
		bloodMiddleTexture.dispose();
		bloodLiftTexture.dispose();
		bloodBackTexture.dispose();
		bloodBeforeTexture.dispose();
		hpTexture.dispose();
		powerBarTexture.dispose();
		powerFingerTexture.dispose();
		powerBackTexture.dispose();
		powerBeforeTexture.dispose();
		powerFishTexture.dispose();
		soundTexture.dispose();
		thisScoreTexture.dispose();
		topPointTexture.dispose();
		updateTextTexture.dispose();
		thunder1Texture.dispose();
		thunder2Texture.dispose();
		thunder3Texture.dispose();
		thunder4Texture.dispose();
		thunder5Texture.dispose();
		thunder6Texture.dispose();
		thunder7Texture.dispose();
		scoreTexture.dispose();
		scoreGetTexture.dispose();
		beforeScoreTexture.dispose();
		readyTexture.dispose();
		goTexture.dispose();
		newScoreTexture.dispose();
		
	}
}
