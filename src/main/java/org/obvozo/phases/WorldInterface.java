/*
 * Declares the operations phases use on the 3D world: placing, hiding and picking objects, moving
 * and restricting the player, and sending collision notices to a phase. It also covers HUD,
 * language, cue and rendering-toggle calls. Phases reach the world through these calls and name
 * objects, locations and positions by strings.
 */
package org.obvozo.phases;

import org.obvozo.gui.GUI;
import org.ralranex.ui.hud.HUD;

/**
 * Interface of 3D world as should be visible for accessing
 */
public interface WorldInterface
{
    public static final String NO_HUD_MODEL = "none";

    public boolean debug();

    // 3D related stuff

    public void showObject(String object, String location);
    public void hideObject(String object);
    public void showObjectInHud(String object);
    public String isNearer(String position1, String position2);
    public void changeGUI(GUI gui);
    public void setPlayerPosition(String newPosition, String newLookAt);
    public void setPlayerMovement(boolean move, boolean rotateLeft, boolean rotateRight);
    public void setObjectPickable(String objectToPick, boolean canBePicked);
    public void setCollisionListener(String listenTo, String triggeredBy, Phase phase);

    // HUD interface related stuff

    public HUD getHUD();
    public void userExit();
    public void blockGUI(boolean block);
    public String getLanguage();
    
    public void setCues(boolean audio, boolean clock, boolean map, boolean compass, boolean text);
    public boolean pauseAnimation();

    public void switchInterposition();
    public void switchProjection();
    public void switchShading();
    public void switchShadows();
    public void switchFog();
  
}
