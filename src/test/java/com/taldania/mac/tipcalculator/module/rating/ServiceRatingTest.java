/*
 * Checks that ServiceRating.getByRating maps ratings 1 and 5 to Poor and Exellent, and clamps 0
 * and 20 to those same ends.
 */
package com.taldania.mac.tipcalculator.module.rating;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ServiceRatingTest
{
	@Test
	public void getByRatingClampsZeroAndAboveFiveToTheEnds()
	{
		assertEquals(ServiceRating.Poor, ServiceRating.getByRating(0));
		assertEquals(ServiceRating.Poor, ServiceRating.getByRating(1));
		assertEquals(ServiceRating.Exellent, ServiceRating.getByRating(5));
		assertEquals(ServiceRating.Exellent, ServiceRating.getByRating(20));
	}
}
