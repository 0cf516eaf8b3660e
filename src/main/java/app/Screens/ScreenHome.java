package app.Screens;

/** Set while the weather of the saved cities is being updated; the cities screen's icon spins then. */
public class ScreenHome
{
	public static volatile boolean isHomeShown;
}
