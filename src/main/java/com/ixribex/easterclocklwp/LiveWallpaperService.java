/*
 * Runs an animated analog clock as an AndEngine live wallpaper. The engine calls
 * onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in that order. The
 * first sizes a full-screen camera from the display, the second loads each bitmap into its own
 * texture atlas, and the third builds a scene: background, optional center photo, dial, three
 * hands, a glass overlay and a particle shower. An update handler calls tick on the shared static
 * ClockLive about once per second, and each hand sprite copies its rotation field on every frame.
 * Accelerometer readings reshape the particle velocity range, and onResume rebuilds the scene and
 * swaps it into the running engine.
 */
package com.ixribex.easterclocklwp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.IGameInterface;

/**
 * The screen size is kept in the static CAMERA_WIDTH and CAMERA_HEIGHT. init writes them before
 * the camera and the screen-sized texture atlases are built from them. The class-level deprecation
 * suppression covers the older Display getters and PreferenceManager.
 */
@SuppressWarnings("deprecation")
public class LiveWallpaperService extends BaseLiveWallpaperService implements IAccelerationListener 
{
	
	
	private Camera mCamera;
	/**
	 * Pixel width of the display, zero until init runs. For example, on a 1080 by 1920 screen each
	 * of the seven screen-sized atlases is 1080 by 1920.
	 */
	public static int CAMERA_WIDTH;

	public static int CAMERA_HEIGHT;

	private Scene mScene;
	/**
	 * mBitmapTextureAtlas holds the optional center photo and stays null until img4.jpg is found.
	 * mFlowerTexture backs the particle sprite, and mBGTexture backs the full-screen background.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas,mFlowerTexture,mBGTexture;
	/**
	 * Path of the optional center photo. It is rebuilt each time a scene is built, so the file's
	 * existence is checked again at that moment.
	 */
	File f;
	private BitmapTextureAtlas mClockTexture;
	private BitmapTextureAtlas mHourTexture;
	private BitmapTextureAtlas mMinuteTexture;
	private BitmapTextureAtlas mSecondTexture;
	private BitmapTextureAtlas mTopGlassTexture;
	private ITextureRegion mClockTextureRegion,mFlowerTextureRegion;
	private ITextureRegion mFaceTextureRegion,mBGTextureRegion;
	private ITextureRegion mHourTextureRegion;
	private ITextureRegion mMinuteTextureRegion;
	private ITextureRegion mSecondTextureRegion;
	private ITextureRegion mTopGlassTextureRegion;
    /**
     * Nanoseconds counted since the last clock tick. Being a field, it keeps counting across scene
     * rebuilds instead of restarting at zero.
     */
    private long mAnimationProgress;
	/**
	 * Single ClockLive shared by every hand sprite. Its hourRotate, minRotate and secRotate fields
	 * are what the hands draw, and this class refreshes them only through tick.
	 */
	static ClockLive clock = new ClockLive();
	
	/**
	 * Kept as a field so onAccelerationChanged can change the velocity range of the current
	 * particle system. Each rebuild in onResume replaces it with the new system's initializer.
	 */
	private VelocityParticleInitializer<Sprite> mVelocityParticleInitializer;

	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		// init must come first, because the camera and the resolution policy both read the static
		// size, which is zero until init sets it.
		init();
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The camera matches the display size exactly, so the ratio policy fills the screen in
		// fixed portrait orientation with no letterboxing.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT), mCamera);
	}

	/**
	 * Fills CAMERA_WIDTH and CAMERA_HEIGHT in pixels from the default display and logs them under
	 * the "Display" tag.
	 */
	@SuppressLint("NewApi")
	private void init() 
	{
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		// getRealSize gives the full display size without subtracting system decorations. The
		// other branch uses the deprecated getWidth and getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getRealSize(size);
			CAMERA_WIDTH = size.x;
			CAMERA_HEIGHT = size.y;
			Log.d("Display", "" + CAMERA_WIDTH + ":" + CAMERA_HEIGHT);
		} else 
		{
			CAMERA_WIDTH = display.getWidth();
			CAMERA_HEIGHT = display.getHeight();
			Log.d("Display", "" + CAMERA_WIDTH + ":" + CAMERA_HEIGHT);
		}
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback createResourcesCallback) throws Exception 
	{
		// Each image gets its own screen-sized atlas and is placed at 0,0. So every source image
		// must be no larger than the screen in either dimension to fit.
		this.mFlowerTexture = new BitmapTextureAtlas(this.getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.DEFAULT);
		this.mBGTexture = new BitmapTextureAtlas(this.getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.DEFAULT);
		this.mClockTexture = new BitmapTextureAtlas(this.getTextureManager(),CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.DEFAULT);
		this.mHourTexture = new BitmapTextureAtlas(this.getTextureManager(),CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.DEFAULT);
		this.mMinuteTexture = new BitmapTextureAtlas(this.getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.DEFAULT);
		this.mSecondTexture = new BitmapTextureAtlas(this.getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.DEFAULT);
		this.mTopGlassTexture = new BitmapTextureAtlas(this.getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.DEFAULT);
		// The center photo is read from external storage, in a folder named by the app_name
		// string. It is loaded only if present, into a fixed 1024 by 1024 atlas, so it must fit
		// within 1024 pixels on each side. Otherwise mFaceTextureRegion stays null.
		f = new File(Environment.getExternalStorageDirectory().toString()+"/"+getString(R.string.app_name)+"/img4.jpg");
		if(f.exists())
		{
			this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
			final FileBitmapTextureAtlasSource textureSource = FileBitmapTextureAtlasSource.create(f);
			this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(this.mBitmapTextureAtlas, textureSource, 0,0);
			// A region only records where an image sits in its atlas. The atlas must be loaded
			// through the texture manager before any sprite using it can draw.
			this.getEngine().getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		}
		this.mFlowerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mFlowerTexture, this, "star.png", 0, 0);
		// The background path is fixed under external storage and does not depend on app_name. The
		// region is created without first checking that the file exists.
		final FileBitmapTextureAtlasSource BGtextureSource = FileBitmapTextureAtlasSource.create(new File(Environment.getExternalStorageDirectory().toString()+"/ClockLiveWallpaper/appbg1.jpg"));
		this.mBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(this.mBGTexture, BGtextureSource, 0,0);
		// The dial, hands and glass come from bundled drawables, while the particle image comes
		// from the assets folder.
		this.mClockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromResource(this.mClockTexture, this, R.drawable.dial_flower2, 0, 0);	
		this.mHourTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromResource(this.mHourTexture, this, R.drawable.hour, 0, 0);	
		this.mMinuteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromResource(this.mMinuteTexture, this, R.drawable.minute, 0, 0);	
		this.mSecondTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromResource(this.mSecondTexture, this, R.drawable.second, 0, 0);	
		this.mTopGlassTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromResource(this.mTopGlassTexture, this, R.drawable.top_glas, 0, 0);
		// Every atlas is loaded before the callback below. Any sprite whose atlas was never loaded
		// would have no texture to draw.
		this.getEngine().getTextureManager().loadTexture(this.mBGTexture);
		this.getEngine().getTextureManager().loadTexture(this.mFlowerTexture);
		this.getEngine().getTextureManager().loadTexture(this.mClockTexture);
		this.getEngine().getTextureManager().loadTexture(this.mHourTexture);
		this.getEngine().getTextureManager().loadTexture(this.mMinuteTexture);
		this.getEngine().getTextureManager().loadTexture(this.mSecondTexture);
		this.getEngine().getTextureManager().loadTexture(this.mTopGlassTexture);
		// Tells the engine that resources are ready, so it moves on to onCreateScene.
		createResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)throws Exception 
	{
		mScene = new Scene();
		// Registers this service for accelerometer readings, which arrive in
		// onAccelerationChanged.
		this.mEngine.enableAccelerationSensor(this, this);
		 Sprite mSpriteCenterImage;

		// Each image's top-left corner is (screen minus image) divided by 2, which centers it. For
		// example, a 1080-wide screen and an 800-wide dial give x = 140. AndEngine rotates a
		// sprite about its own center, so each hand image must be drawn with its pivot at the
		// image center to turn around the dial center.
		int centerXClock = (int) ((CAMERA_WIDTH - this.mClockTextureRegion.getWidth()) / 2);
		int centerYClock = (int) ((CAMERA_HEIGHT - this.mClockTextureRegion.getHeight()) / 2);

		int centerXHour = (int) ((CAMERA_WIDTH - this.mHourTextureRegion.getWidth()) / 2);
		int centerYHour = (int) ((CAMERA_HEIGHT - this.mHourTextureRegion.getHeight()) / 2);

		int centerXMinute = (int) ((CAMERA_WIDTH - this.mMinuteTextureRegion.getWidth()) / 2);
		int centerYMinute = (int) ((CAMERA_HEIGHT - this.mMinuteTextureRegion.getHeight()) / 2);

		int centerXSecond = (int) ((CAMERA_WIDTH - this.mSecondTextureRegion.getWidth()) / 2);
		int centerYSecond = (int) ((CAMERA_HEIGHT - this.mSecondTextureRegion.getHeight()) / 2);

		int centerXTopGlass = (int) ((CAMERA_WIDTH - this.mTopGlassTextureRegion.getWidth()) / 2);
		int centerYTopGlass = (int) ((CAMERA_HEIGHT - this.mTopGlassTextureRegion.getHeight()) / 2);
		
		// The background sprite is stretched to exactly the screen size, whatever the source image
		// size.
		final Sprite BGSprite =	new Sprite(0,0,CAMERA_WIDTH,CAMERA_HEIGHT,mBGTextureRegion, 	this.getVertexBufferObjectManager());
		mScene.setBackground(new SpriteBackground(BGSprite));
		
		
		// The center photo is drawn only when the "isdisplay" preference is true (false if unset)
		// and the file exists now. Alpha 0.9 lets the background show through slightly.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());		
		boolean display = pref.getBoolean("isdisplay", false);
		if (display)
		{
			
			f = new File(Environment.getExternalStorageDirectory().toString()+"/"+getString(R.string.app_name)+"/img4.jpg");
			if(f.exists())
			{
				int centerXCenterImage = (int) ((CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2);
				int centerYCenterImage = (int) ((CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2);
				  mSpriteCenterImage = new Sprite(centerXCenterImage, centerYCenterImage, this.mFaceTextureRegion, getVertexBufferObjectManager());
				mSpriteCenterImage.setAlpha(0.9f);
				mScene.attachChild(mSpriteCenterImage);
			}
		}
		
		// Attach order is draw order: dial, then hour, minute and second hands, then the glass
		// overlay, with the particle system last and therefore on top.
		Sprite mSpriteClock = new Sprite(centerXClock, centerYClock,this.mClockTextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(mSpriteClock);
		// Ticks once before the hands are built, so their rotation fields are filled before the
		// first frame draws.
		clock.tick();
		Sprite mSpriteHour = new Sprite(centerXHour, centerYHour, this.mHourTextureRegion, getVertexBufferObjectManager()) 
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				setRotation(clock.hourRotate);
				
			}
		};
		mScene.attachChild(mSpriteHour);

		Sprite mSpriteMinute = new Sprite(centerXMinute, centerYMinute,
				this.mMinuteTextureRegion, getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				setRotation(clock.minRotate);

			}
		};
		mScene.attachChild(mSpriteMinute);

		Sprite mSpritSecond = new Sprite(centerXSecond, centerYSecond,
				this.mSecondTextureRegion, getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				setRotation(clock.secRotate);

			}
		};
		mScene.attachChild(mSpritSecond);

		Sprite mSpriteTopGlass = new Sprite(centerXTopGlass, centerYTopGlass,
				this.mTopGlassTextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(mSpriteTopGlass);

		// Converts each frame's elapsed seconds to nanoseconds and ticks once the total passes one
		// second. At 60 frames per second each frame adds roughly 16,666,667 ns, so a tick comes
		// after about 60 frames. Resetting to zero drops the leftover, so each interval runs
		// slightly over a second.
		mScene.registerUpdateHandler(new IUpdateHandler() 
		{
			@Override
			public void reset() 
			{}

			@Override
			public void onUpdate(float pSecondsElapsed) 
			{

				final long nanosecondsElapsed = (long) (1000000000 * pSecondsElapsed);
				mAnimationProgress += nanosecondsElapsed;

				if (mAnimationProgress > 1000000000l) {
					mAnimationProgress = 0l;
					clock.tick();

				}

			}
		});
		
		// Particles come from a single point at the horizontal screen center and y 0. They spawn
		// at 1 to 2 per second, with at most 40 alive at once.
		int mParticleX=CAMERA_WIDTH/2;
			SpriteParticleSystem particleSystem = new SpriteParticleSystem(	new PointParticleEmitter(mParticleX, 0), 1.0f,2.0f, 40, mFlowerTextureRegion,	getVertexBufferObjectManager());
		// Each particle's starting velocity is picked with x from -100 to 100 and y from 20 to
		// 190, until the first accelerometer reading replaces this range.
		this.mVelocityParticleInitializer = new VelocityParticleInitializer<Sprite>(-100.0f, 100.0f, 20.0f, 190.0f);
		particleSystem.addParticleInitializer(this.mVelocityParticleInitializer);
		// Gravity and the extra acceleration of (0, -10) add together on every particle for its
		// whole life.
		particleSystem.addParticleInitializer(new GravityParticleInitializer<Sprite>());
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0.0f, -10.0f));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 90.0f));
		// Particles live 40 seconds, matching the end of the last rotation segment below.
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(40));
		// A modifier running from second 0 to second 0 sets a fixed scale, here the value
		// Utility.dptoFloat returns for 1.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 0, Utility.dptoFloat(getApplicationContext(), 1), Utility.dptoFloat(getApplicationContext(),1)));
		// Four 10-second segments chain the spin over the particle's life: 0 to -180, -180 to 90,
		// 90 to 0, then 0 to -90 degrees.
		particleSystem.addParticleModifier(new RotationParticleModifier<Sprite>(0, 10, 0, -180));
		particleSystem.addParticleModifier(new RotationParticleModifier<Sprite>(10, 20, -180, 90));
		particleSystem.addParticleModifier(new RotationParticleModifier<Sprite>(20, 30, 90, 0));
		particleSystem.addParticleModifier(new RotationParticleModifier<Sprite>(30, 40, 0, -90));
		mScene.attachChild(particleSystem);

		
		// Hands the finished scene to the engine, which then calls onPopulateScene.
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
		

	}

	@Override
	public void onPopulateScene(Scene pScene,IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Everything is already built in onCreateScene, so this only reports completion.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
		
	}

	/**
	 * Accuracy changes are ignored, and readings are used as they arrive.
	 */
	@Override
	public void onAccelerationAccuracyChanged(
			AccelerationData pAccelerationData) {
		
	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		// Maps tilt to the velocity bounds for new particles. Held upright with x near 0 and y
		// near 9.81, this gives an x range of 4 to -4 and a y range of about 29.05 to 19.05.
		// Tilting to x = 3 shifts x to 10 and 2. Particles already alive keep their velocity.
		final float minXVelocity = (pAccelerationData.getX() + 2.0f) * 2.0f;
		final float maxXVelocity = (pAccelerationData.getX() - 2.0f) * 2.0f;
		final float minYVelocity = (pAccelerationData.getY() - 4.0f) * 5;
		final float maxYVelocity = (pAccelerationData.getY() - 6.0f) * 5;
		this.mVelocityParticleInitializer.setVelocity(minXVelocity,maxXVelocity, minYVelocity, maxYVelocity);
	}
	
	@Override
	protected void onPause() 
	{
		// Only a running engine is stopped, and onResume only starts a stopped one. Together they
		// stop updates and drawing while paused and restart them on return.
		super.onPause();
		if(this.mEngine != null)
		{
			if(this.mEngine.isRunning())
			{
				this.mEngine.stop();								
			}
		}		
	}

	@Override
	protected void onResume() {
	super.onResume();
		if(this.mEngine != null) 
		{
			if(!this.mEngine.isRunning())
			{
				this.mEngine.start();
			}
		}
		// Rebuild the scene so preference changes (e.g. the center image) take effect
		if(mScene!=null)
		{
		// mScene is null until onCreateScene has run, so a resume before that skips the rebuild.
		// After that, every resume builds a fresh scene in the same way, without registering the
		// accelerometer again.
		mScene = new Scene();
		 Sprite mSpriteCenterImage;

		int centerXClock = (int) ((CAMERA_WIDTH - this.mClockTextureRegion.getWidth()) / 2);
		int centerYClock = (int) ((CAMERA_HEIGHT - this.mClockTextureRegion.getHeight()) / 2);

		int centerXHour = (int) ((CAMERA_WIDTH - this.mHourTextureRegion.getWidth()) / 2);
		int centerYHour = (int) ((CAMERA_HEIGHT - this.mHourTextureRegion.getHeight()) / 2);

		int centerXMinute = (int) ((CAMERA_WIDTH - this.mMinuteTextureRegion.getWidth()) / 2);
		int centerYMinute = (int) ((CAMERA_HEIGHT - this.mMinuteTextureRegion.getHeight()) / 2);

		int centerXSecond = (int) ((CAMERA_WIDTH - this.mSecondTextureRegion.getWidth()) / 2);
		int centerYSecond = (int) ((CAMERA_HEIGHT - this.mSecondTextureRegion.getHeight()) / 2);

		int centerXTopGlass = (int) ((CAMERA_WIDTH - this.mTopGlassTextureRegion.getWidth()) / 2);
		int centerYTopGlass = (int) ((CAMERA_HEIGHT - this.mTopGlassTextureRegion.getHeight()) / 2);
		
		final Sprite BGSprite =	new Sprite(0,0,CAMERA_WIDTH,CAMERA_HEIGHT,mBGTextureRegion, 	this.getVertexBufferObjectManager());
		mScene.setBackground(new SpriteBackground(BGSprite));
		
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());		
		boolean display = pref.getBoolean("isdisplay", false);
		if (display)
		{
			
			f = new File(Environment.getExternalStorageDirectory().toString()+"/"+getString(R.string.app_name)+"/img4.jpg");
			if(f.exists())
			{
				
				// Frees the previous photo atlas before building a new one, so repeated resumes do
				// not pile up textures. Reloading on each resume also picks up a replaced
				// img4.jpg.
				if(this.mBitmapTextureAtlas != null)
				{
					this.getEngine().getTextureManager().unloadTexture(this.mBitmapTextureAtlas);
				}
				this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
				final FileBitmapTextureAtlasSource textureSource = FileBitmapTextureAtlasSource.create(f);
				this.mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(this.mBitmapTextureAtlas, textureSource, 0,0);
				this.getEngine().getTextureManager().loadTexture(this.mBitmapTextureAtlas);
				int centerXCenterImage = (int) ((CAMERA_WIDTH - this.mFaceTextureRegion.getWidth()) / 2);
				int centerYCenterImage = (int) ((CAMERA_HEIGHT - this.mFaceTextureRegion.getHeight()) / 2);
				  mSpriteCenterImage = new Sprite(centerXCenterImage, centerYCenterImage, this.mFaceTextureRegion, getVertexBufferObjectManager());
				mSpriteCenterImage.setAlpha(0.9f);
				mScene.attachChild(mSpriteCenterImage);
				
				
			}
		}
		
		Sprite mSpriteClock = new Sprite(centerXClock, centerYClock,this.mClockTextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(mSpriteClock);
		// mAnimationProgress is not reset here, so the next tick still comes about a second after
		// the previous one.
		clock.tick();
		Sprite mSpriteHour = new Sprite(centerXHour, centerYHour, this.mHourTextureRegion, getVertexBufferObjectManager()) 
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				setRotation(clock.hourRotate);
				
			}
		};
		mScene.attachChild(mSpriteHour);

		Sprite mSpriteMinute = new Sprite(centerXMinute, centerYMinute,
				this.mMinuteTextureRegion, getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				setRotation(clock.minRotate);

			}
		};
		mScene.attachChild(mSpriteMinute);

		Sprite mSpritSecond = new Sprite(centerXSecond, centerYSecond,
				this.mSecondTextureRegion, getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				setRotation(clock.secRotate);

			}
		};
		mScene.attachChild(mSpritSecond);

		Sprite mSpriteTopGlass = new Sprite(centerXTopGlass, centerYTopGlass,
				this.mTopGlassTextureRegion, getVertexBufferObjectManager());
		mScene.attachChild(mSpriteTopGlass);

		mScene.registerUpdateHandler(new IUpdateHandler() 
		{
			@Override
			public void reset() 
			{}

			@Override
			public void onUpdate(float pSecondsElapsed) 
			{

				final long nanosecondsElapsed = (long) (1000000000 * pSecondsElapsed);
				mAnimationProgress += nanosecondsElapsed;

				if (mAnimationProgress > 1000000000l) {
					mAnimationProgress = 0l;
					clock.tick();

				}

			}
		});
		
		int mParticleX=CAMERA_WIDTH/2;
			SpriteParticleSystem particleSystem = new SpriteParticleSystem(	new PointParticleEmitter(mParticleX, 0), 1.0f,2.0f, 40, mFlowerTextureRegion,	getVertexBufferObjectManager());
		// Replacing the field points later accelerometer updates at this scene's particle system
		// rather than the one being discarded.
		this.mVelocityParticleInitializer = new VelocityParticleInitializer<Sprite>(-100.0f, 100.0f, 20.0f, 190.0f);
		particleSystem.addParticleInitializer(this.mVelocityParticleInitializer);
		particleSystem.addParticleInitializer(new GravityParticleInitializer<Sprite>());
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0.0f, -10.0f));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 90.0f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(40));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 0, Utility.dptoFloat(getApplicationContext(), 1), Utility.dptoFloat(getApplicationContext(),1)));
		particleSystem.addParticleModifier(new RotationParticleModifier<Sprite>(0, 10, 0, -180));
		particleSystem.addParticleModifier(new RotationParticleModifier<Sprite>(10, 20, -180, 90));
		particleSystem.addParticleModifier(new RotationParticleModifier<Sprite>(20, 30, 90, 0));
		particleSystem.addParticleModifier(new RotationParticleModifier<Sprite>(30, 40, 0, -90));
		mScene.attachChild(particleSystem);
		
		
		
		// Swaps the rebuilt scene into the engine. The engine updates and draws only its current
		// scene, so the old scene's handlers and particles stop.
		mEngine.setScene(mScene);

		}
	}	

}
