package lib;

/**
 * Thrown when the user cancels a dialog, so the caller stops what it was doing.
 */
public class CancelException extends Exception
{
}
