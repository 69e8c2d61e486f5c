/*
 * Static helpers for a tile-map platformer. getHitPosition labels where a player rectangle touches
 * the current and a neighbouring grid rectangle, using exact edge equality. Other helpers find a
 * trigger by cell and read the "x", "y", "width", "height" and "type" properties of map objects,
 * turning them into cells 54 pixels square. The rest are object-name constants and tests of tile
 * ids. Several id ranges overlap, so when a tile matches more than one test, the caller's order of
 * checks decides.
 */
package com.zenlatec.myworld2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Rectangle;
import com.game.theflash.MyUtils;

import java.util.ArrayList;

public class MarioUtil {
    /**
     * One renderer for the whole process, created when this class loads.
     */
    public static ShapeRenderer renderer = new ShapeRenderer();

    public enum HIT_POSITION {
        LEFT, RIGHT, TOP, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, UNKNOWN
    }

    // player's hit position
    public static HIT_POSITION getHitPosition(Rectangle player,
                                              Rectangle grid_rect_current, Rectangle grid_rect_other) {

        // Checks run in a fixed order and the first match wins, with exact float comparisons, so
        // edges that differ by any fraction give UNKNOWN. Example: player (0,54,54,54) and current
        // (0,0,54,54) fail TOP_LEFT (108 is not 54) and TOP_RIGHT, then match TOP, since the
        // player's x, bottom and right edge meet the current cell's x, top and right edge.
        if (player.x == grid_rect_current.x
                && player.x + player.width == grid_rect_other.x
                + grid_rect_other.width
                && player.y + player.height == grid_rect_current.y
                + grid_rect_current.height) {
            // left,top
            MyUtils.log("TOP_LEFT");
            return HIT_POSITION.TOP_LEFT;
        } else if (player.x == grid_rect_other.x
                && player.x + player.width == grid_rect_current.x
                + grid_rect_current.width
                && player.y + player.height == grid_rect_current.y
                + grid_rect_current.height) {
            // right,top
            MyUtils.log("TOP_RIGHT");
            return HIT_POSITION.TOP_RIGHT;
        } else if (player.x == grid_rect_current.x
                && player.y == grid_rect_current.y
                + grid_rect_current.getHeight()
                && player.x + player.width == grid_rect_current.x
                + grid_rect_current.getWidth()) {
            // top
            MyUtils.log("TOP");
            return HIT_POSITION.TOP;
        } else if (player.x == grid_rect_current.x
                && player.y == grid_rect_current.y
                && player.y + player.height == grid_rect_other.y
                + grid_rect_other.height) {
            // left,bottom
            MyUtils.log("BOTTOM_LEFT");
            return HIT_POSITION.BOTTOM_LEFT;
        } else if (player.x == grid_rect_other.x
                && player.x + player.width == grid_rect_current.x
                + grid_rect_current.width
                && player.y == grid_rect_current.y) {
            // right,bottom
            MyUtils.log("BOTTOM_RIGHT");
            return HIT_POSITION.BOTTOM_RIGHT;
        } else if (player.x == grid_rect_current.x
                && player.y == grid_rect_other.y
                && player.y + player.height == grid_rect_other.y
                + grid_rect_other.height) {
            // left
            MyUtils.log("LEFT");
            return HIT_POSITION.LEFT;
        } else if (player.x == grid_rect_other.x
                && player.y == grid_rect_other.y
                && player.y + player.height == grid_rect_other.y
                + grid_rect_other.height) {
            // right
            MyUtils.log("RIGHT");
            return HIT_POSITION.RIGHT;
        } else if (player.x == grid_rect_current.x
                && player.x + player.width == grid_rect_current.x
                + grid_rect_current.width
                && player.y == grid_rect_current.y) {
            // bottom
            MyUtils.log("BOTTOM");
            return HIT_POSITION.BOTTOM;
        } else {
            return HIT_POSITION.UNKNOWN;
        }
    }

    /**
     * Linear search that returns the first trigger at that column and row, or null when none is
     * there; the list itself must not be null.
     */
    public static Trigger getTrigger(int col, int row, ArrayList<Trigger> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).col == col && list.get(i).row == row) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Names and types matched against map objects through matchObjName and matchObjType.
     */
    final static String Enemy = "enemy";
    final static String DeadZone = "DeadZone";

    final static String AddItem = "AddItem";

    final static String HideMask = "HideMask";
    final static String ShowMask = "ShowMask";
    final static String HideExtra = "HideExtra";
    final static String ShowExtra = "ShowExtra";

    final static String Player = "player";

    final static String ShowCoins = "ShowCoins";
    final static String BigCoin = "BigCoin";

    final static String Fire = "fire";

    final static String Platform = "platform";
    final static String CameraYFreeze = "CameraYFreeze";

    /**
     * Truncates toward zero: x 130 gives column 2, and any x between -54 and 54 gives column 0.
     */
    public static int getObjCol(MapObject obj) {
        return (int) (MarioUtil.getObjX(obj) / 54);
    }

    public static int getObjRow(MapObject obj) {
        return (int) (MarioUtil.getObjY(obj) / 54);
    }

    /**
     * The property is cast to Float and unboxed, so a missing value throws NullPointerException
     * and a non-float value throws ClassCastException.
     */
    public static float getObjX(MapObject obj) {
        return (float) obj.getProperties().get("x");
    }

    /**
     * Returns y plus height, the top edge when y measures the bottom. For y 100 and height 54 it
     * returns 154, which getObjRow turns into row 2.
     */
    public static float getObjY(MapObject obj) {
        return (float) obj.getProperties().get("y")
                + (float) obj.getProperties().get("height");
    }

    public static String getObjType(MapObject obj) {
        return (String) obj.getProperties().get("type");
    }

    public static String getObjName(MapObject obj) {
        return obj.getName();
    }

    public static float getObjWidth(MapObject obj) {
        return (float) obj.getProperties().get("width");
    }

    public static float getObjHeight(MapObject obj) {
        return (float) obj.getProperties().get("height");
    }
    /**
     * Calls equals on the given string, so str must not be null; an object with no name simply
     * gives false.
     */
    public static boolean matchObjName(MapObject obj, String str) {
        return str.equals(obj.getName());
    }

    public static boolean matchObjType(MapObject obj, String str) {
        return str.equals(obj.getProperties().get("type"));
    }

    public static boolean isDeadTile(int cur_title) {
        return cur_title == 1;
    }

    public static boolean isSpikeTile(int cur_title) {
        return cur_title == 7;
    }

    /**
     * Tested by a linear scan in isCubeRoadTile; 10 and 20 also pass isNormalBrickTile.
     */
    final static int[] CUBE_ROAD = {8, 9, 10, 12, 13, 14, 15, 20, 21, 26, 27,
            31, 32, 37, 39, 47, 48, 49, 50, 51, 55, 57, 58, 59, 60, 105, 106,
            107, 115, 116, 117};

    public static boolean isCubeRoadTile(int cur_title) {
        for (int i = 0; i < CUBE_ROAD.length; i++) {
            if (cur_title == CUBE_ROAD[i]) {
                return true;
            }
        }
        return false;
    }

    // 斜面规则
    public static boolean isSlopRoadTile(int cur_title) {
        // Inclusive range of 201 ids, which also holds 619, 629, 679 and 689; isMoveBox,
        // isQuesTile and isSinglePlatformTile test those ids too.
        return cur_title >= 499 && cur_title <= 699;
    }

    public static boolean isSinglePlatformTile(int cur_title) {
        return cur_title == 679 || cur_title == 689;
    }

    public static boolean isReviveTile(int cur_title) {
        return cur_title == 1009;
    }

    public static boolean isCubeSpikeTile(int cube_spike_title) {
        return cube_spike_title == 888 || cube_spike_title == 739;
    }

    public static boolean isMoveBox(int moveBox) {
        return moveBox == 619;
    }

    public static boolean isSwitchTile(int switchTile) {
        return switchTile == 999 || switchTile == 999;
    }

    public static boolean isDisableSwitchTile(int disableSwitch) {
        return disableSwitch == 1109;
    }

    public static boolean isHeroTile(int heroTile) {
        return heroTile == 134;
    }

    /**
     * Five ids; 10 and 20 are also in CUBE_ROAD, so such a tile counts as both.
     */
    public static boolean isNormalBrickTile(int normalBrick) {
        return normalBrick == 17 || normalBrick == 18 || normalBrick == 19
                || normalBrick == 10 || normalBrick == 20;
    }

    public static boolean isQuesTile(int quesTile) {
        return quesTile == 629;
    }

    public static boolean isFinishTile(int finishTile) {
        return finishTile == 999;
    }

}
