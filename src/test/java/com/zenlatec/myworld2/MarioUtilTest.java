/*
 * Tests MarioUtil's static helpers. It checks where a player rectangle hits two grid rectangles,
 * finding a trigger by cell, reading the properties of a map object, and classifying tile ids by
 * number. Each case pairs input values with an expected result, so a maintainer can read the
 * boundaries straight from the assertions.
 */
package com.zenlatec.myworld2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

import java.util.ArrayList;

/**
 * The platformer helpers; MarioUtil needs the game's GL and log, so it runs in the started game.
 */
public class MarioUtilTest extends GameHost {

    /**
     * This is shorthand that keeps the table of cases below on one line per row.
     */
    static Rectangle rect(float x, float y, float width, float height) {
        return new Rectangle(x, y, width, height);
    }

    @Test
    public void hitPositionOfThePlayerAgainstTwoGridRects() {
        // Each row holds the player rectangle, two grid rectangles and the expected position. Rows
        // whose second rectangle sits at 200,200 test what one rectangle alone gives, and the last
        // row overlaps nothing and must give UNKNOWN.
        Object[][] cases = {
                {rect(0, 0, 81, 54), rect(0, 0, 54, 54), rect(27, 0, 54, 54), MarioUtil.HIT_POSITION.TOP_LEFT},
                {rect(0, 0, 108, 54), rect(54, 0, 54, 54), rect(0, 0, 54, 54), MarioUtil.HIT_POSITION.TOP_RIGHT},
                {rect(0, 54, 54, 54), rect(0, 0, 54, 54), rect(200, 200, 10, 10), MarioUtil.HIT_POSITION.TOP},
                {rect(0, 0, 40, 100), rect(0, 0, 54, 54), rect(54, 0, 54, 100), MarioUtil.HIT_POSITION.BOTTOM_LEFT},
                {rect(0, 0, 108, 30), rect(54, 0, 54, 54), rect(0, 0, 54, 54), MarioUtil.HIT_POSITION.BOTTOM_RIGHT},
                {rect(0, 100, 54, 54), rect(0, 0, 54, 54), rect(54, 100, 54, 54), MarioUtil.HIT_POSITION.LEFT},
                {rect(0, 100, 54, 54), rect(54, 0, 54, 54), rect(0, 100, 54, 54), MarioUtil.HIT_POSITION.RIGHT},
                {rect(0, 0, 54, 30), rect(0, 0, 54, 54), rect(200, 200, 10, 10), MarioUtil.HIT_POSITION.BOTTOM},
                {rect(500, 500, 5, 5), rect(0, 0, 54, 54), rect(200, 200, 10, 10), MarioUtil.HIT_POSITION.UNKNOWN},
        };
        // All the rows run in one test, so the first mismatch stops the rest.
        for (Object[] c : cases) {
            assertEquals(c[3], MarioUtil.getHitPosition((Rectangle) c[0], (Rectangle) c[1], (Rectangle) c[2]));
        }
    }

    @Test
    public void triggersAndMapObjectsAreReadByCell() {
        // The triggers sit at column/row 0/1, 1/2 and 2/3, so the lookup must match both values
        // and takes the column first.
        ArrayList<Trigger> triggers = new ArrayList<Trigger>();
        for (int i = 0; i < 3; i++) {
            Trigger trigger = new Trigger();
            trigger.col = i;
            trigger.row = i + 1;
            triggers.add(trigger);
        }
        assertSame(triggers.get(2), MarioUtil.getTrigger(2, 3, triggers));
        // Column 2 matches the third trigger but row 2 does not, so null is expected.
        assertNull(MarioUtil.getTrigger(2, 2, triggers));

        MapObject obj = new MapObject();
        // The name is player and the type is enemy, so the name and the type must be read from
        // different places.
        obj.setName(MarioUtil.Player);
        obj.getProperties().put("x", 120f);
        obj.getProperties().put("y", 100f);
        // The asserted column of 2 for x = 120 fits a 54-unit cell, since 120 / 54 truncates to 2.
        obj.getProperties().put("width", 54f);
        obj.getProperties().put("height", 20f);
        obj.getProperties().put("type", MarioUtil.Enemy);
        assertEquals(2, MarioUtil.getObjCol(obj));
        assertEquals(120f, MarioUtil.getObjY(obj), 0);
        assertEquals(2, MarioUtil.getObjRow(obj));
        assertEquals(54f, MarioUtil.getObjWidth(obj), 0);
        assertEquals(20f, MarioUtil.getObjHeight(obj), 0);
        assertEquals("enemy", MarioUtil.getObjType(obj));
        assertEquals("player", MarioUtil.getObjName(obj));
        assertTrue(MarioUtil.matchObjName(obj, MarioUtil.Player));
        assertTrue(MarioUtil.matchObjType(obj, MarioUtil.Enemy));
        // A MapObject with no name must give false rather than a match.
        assertFalse(MarioUtil.matchObjName(new MapObject(), MarioUtil.Player));
        assertFalse(MarioUtil.matchObjType(obj, MarioUtil.Platform));
    }

    @Test
    public void tileClassesByTileId() {
        // Tile classes are tested only at the ids given here, with one id on each side of a bound
        // where a bound is tested.
        assertTrue(MarioUtil.isDeadTile(1) && !MarioUtil.isDeadTile(7));
        assertTrue(MarioUtil.isSpikeTile(7) && !MarioUtil.isSpikeTile(1));
        assertTrue(MarioUtil.isCubeRoadTile(8) && MarioUtil.isCubeRoadTile(117) && !MarioUtil.isCubeRoadTile(11));
        // Slope ids run from 499 to 699 inclusive, and 498 and 700 both fall outside.
        assertTrue(MarioUtil.isSlopRoadTile(499) && MarioUtil.isSlopRoadTile(699));
        assertFalse(MarioUtil.isSlopRoadTile(498) || MarioUtil.isSlopRoadTile(700));
        assertTrue(MarioUtil.isSinglePlatformTile(679) && MarioUtil.isSinglePlatformTile(689));
        // 679 and 689 are single platforms but 680 is not, so the set is not one plain range.
        assertFalse(MarioUtil.isSinglePlatformTile(680));
        assertTrue(MarioUtil.isReviveTile(1009) && MarioUtil.isMoveBox(619) && MarioUtil.isQuesTile(629));
        assertTrue(MarioUtil.isCubeSpikeTile(888) && MarioUtil.isCubeSpikeTile(739) && !MarioUtil.isCubeSpikeTile(740));
        // The id 999 is both a switch and a finish tile, so the classes can overlap.
        assertTrue(MarioUtil.isSwitchTile(999) && MarioUtil.isFinishTile(999) && !MarioUtil.isSwitchTile(1109));
        assertTrue(MarioUtil.isDisableSwitchTile(1109) && MarioUtil.isHeroTile(134));
        assertTrue(MarioUtil.isNormalBrickTile(17) && MarioUtil.isNormalBrickTile(10) && MarioUtil.isNormalBrickTile(20));
        // Brick ids 10, 17 and 20 pass while 16 fails, so it is not a plain 10 to 20 range either.
        assertFalse(MarioUtil.isNormalBrickTile(16) || MarioUtil.isNormalBrickTile(21));
    }
}
