package app.Data;

/**
 * The saved-city list: each entry names a city by id; the location entry, id "location", stands
 * for the city at the device's position.
 */
public class MyManagerCitys
{
	public static final String LOCATION_ID = "location";

	/** An entry of the saved list. */
	public static class AllCityItem
	{
		private final String cityId;

		public AllCityItem(String cityId)
		{
			this.cityId = cityId;
		}

		public String get_CityID()
		{
			return cityId;
		}

		/** True for the city at the device's position. */
		public boolean get_Location()
		{
			return LOCATION_ID.equals(cityId);
		}
	}
}
