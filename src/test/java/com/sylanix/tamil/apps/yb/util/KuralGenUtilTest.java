/*
 * Checks getKural for a held number, 1, and for 537, where 536 % 10 = 6 picks the seventh row,
 * reported with id 7 and that row's two lines.
 */
package com.sylanix.tamil.apps.yb.util;

import static org.junit.Assert.assertEquals;

import com.sylanix.tamil.apps.yb.data.KuralData;

import org.junit.Test;

public class KuralGenUtilTest {

	@Test
	public void givesTheKuralAskedForOrAWholeHeldOneWithItsOwnNumber() {
		KuralData first = new KuralGenUtil().getKural(1);
		assertEquals(1, first.kuralId);
		assertEquals("அகர முதல எழுத்தெல்லாம் ஆதி", first.lineOne);
		assertEquals("பகவன் முதற்றே உலகு.", first.lineTwo);

		KuralData notHeld = new KuralGenUtil().getKural(537);
		assertEquals(7, notHeld.kuralId);
		assertEquals("தனக்குவமை இல்லாதான் தாள்சேர்ந்தார்க் கல்லால்", notHeld.lineOne);
		assertEquals("மனக்கவலை மாற்றல் அரிது.", notHeld.lineTwo);
	}
}
