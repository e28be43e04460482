/*
 * Maps a numeric accessory id to a freshly built exercise record holding a display name and one
 * primary muscle group. The lookup is a fixed switch with no state, so each call returns a new
 * object, and any id the table does not cover gives null. Ids come in contiguous runs by muscle
 * group, so the id alone tells which group an exercise belongs to.
 */
package com.telvevan.nsuns531program;

/**
 * Holds no fields, so every instance gives the same answers and instances can be created freely
 * wherever a lookup is needed.
 */
public class PostsDatabaseExercises {

    /**
     * Builds the result with the two-argument AccessoryExercises constructor, which sets the
     * secondary and tertiary muscles to empty strings and leaves the id field at its default 0.
     * The requested id is not copied into the result, so a caller that needs it must keep it
     * alongside. For example, FetchExercise(15) yields exercise "Lateral Raise", musclePrimary
     * "Shoulder", muscleSecondary "" and id 0.
     */
    public PostsDatabaseObjects.AccessoryExercises FetchExercise(int id) {
        // Every case returns, so no case falls through into the next, and control leaves the
        // switch only when no case matches.
        switch (id) {
            // Ids 1 to 11 all map to "Chest", with barbell and dumbbell presses before the flies.
            case 1:
                return new PostsDatabaseObjects.AccessoryExercises("Bench Press", "Chest");
            case 2:
                return new PostsDatabaseObjects.AccessoryExercises("Incline Bench Press", "Chest");
            // Ids 12 to 21 all map to "Shoulder", including the face pull and both rear delt
            // flies.
            case 3:
                return new PostsDatabaseObjects.AccessoryExercises("Decline Bench Press", "Chest");
            case 4:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Bench Press", "Chest");
            case 5:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Bench Press (Incline)", "Chest");
            case 6:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Bench Press (Decline)", "Chest");
            case 7:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Chest Fly", "Chest");
            // Ids 22 to 29 map to "Tricep". Close Grip Bench Press sits here as 29 rather than in
            // the Chest run, so its primary group is Tricep.
            case 8:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Chest Fly (Incline)", "Chest");
            case 9:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Chest Fly (Decline)", "Chest");
            case 10:
                return new PostsDatabaseObjects.AccessoryExercises("Cable Fly", "Chest");
            case 11:
                return new PostsDatabaseObjects.AccessoryExercises("Machine Fly", "Chest");
            // Ids 30 to 38 map to "Bicep".
            case 12:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Shoulder Press (Standing)", "Shoulder");
            case 13:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Shoulder Press (Seated)", "Shoulder");
            case 14:
                return new PostsDatabaseObjects.AccessoryExercises("Arnold Shoulder Press", "Shoulder");
            case 15:
                return new PostsDatabaseObjects.AccessoryExercises("Lateral Raise", "Shoulder");
            case 16:
                // Ids 39 to 60 map to "Back", the longest run. The plain deadlift variants fall
                // here, so Deadlift (45) reports Back while Romanian Deadlift (67) reports Legs.
                return new PostsDatabaseObjects.AccessoryExercises("Overhead Press", "Shoulder");
            case 17:
                return new PostsDatabaseObjects.AccessoryExercises("Overhead Press (Seated)", "Shoulder");
            case 18:
                return new PostsDatabaseObjects.AccessoryExercises("Push Press", "Shoulder");
            case 19:
                return new PostsDatabaseObjects.AccessoryExercises("Cable Face pull", "Shoulder");
            case 20:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Rear delt Fly", "Shoulder");
            case 21:
                return new PostsDatabaseObjects.AccessoryExercises("Cable Rear delt Fly", "Shoulder");
            case 22:
                return new PostsDatabaseObjects.AccessoryExercises("Cable Tricep Extension", "Tricep");
            case 23:
                return new PostsDatabaseObjects.AccessoryExercises("Tricep Pushdown", "Tricep");
            case 24:
                return new PostsDatabaseObjects.AccessoryExercises("Tricep Dips", "Tricep");
            case 25:
                return new PostsDatabaseObjects.AccessoryExercises("Skullcrushers (Dumbbell)", "Tricep");
            case 26:
                return new PostsDatabaseObjects.AccessoryExercises("Skullcrushers (EZ-bar)", "Tricep");
            case 27:
                // Ids 61 to 67 map to "Legs".
                return new PostsDatabaseObjects.AccessoryExercises("Tricep Extension (Standing)", "Tricep");
            case 28:
                return new PostsDatabaseObjects.AccessoryExercises("Tricep Extension (Lying)", "Tricep");
            case 29:
                return new PostsDatabaseObjects.AccessoryExercises("Close Grip Bench Press", "Tricep");
            case 30:
                return new PostsDatabaseObjects.AccessoryExercises("Barbell Curl", "Bicep");
            case 31:
                return new PostsDatabaseObjects.AccessoryExercises("EZ-bar Curl", "Bicep");
            case 32:
                return new PostsDatabaseObjects.AccessoryExercises("EZ-bar Concentration Curl", "Bicep");
            case 33:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Curl", "Bicep");
            case 34:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Concentration Curl", "Bicep");
            case 35:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Hammer Curl", "Bicep");
            case 36:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Preacher Curl", "Bicep");
            case 37:
                return new PostsDatabaseObjects.AccessoryExercises("Cable Curl", "Bicep");
            case 38:
                return new PostsDatabaseObjects.AccessoryExercises("Machine Curl", "Bicep");
            case 39:
                return new PostsDatabaseObjects.AccessoryExercises("Barbell Row", "Back");
            case 40:
                return new PostsDatabaseObjects.AccessoryExercises("Barbell Shrug", "Back");
            case 41:
                return new PostsDatabaseObjects.AccessoryExercises("Chin Up", "Back");
            case 42:
                return new PostsDatabaseObjects.AccessoryExercises("Chin Up (Assisted)", "Back");
            case 43:
                return new PostsDatabaseObjects.AccessoryExercises("Pull Up", "Back");
            case 44:
                return new PostsDatabaseObjects.AccessoryExercises("Pull Up (Assisted)", "Back");
            case 45:
                return new PostsDatabaseObjects.AccessoryExercises("Deadlift", "Back");
            case 46:
                return new PostsDatabaseObjects.AccessoryExercises("Sumo Deadlift", "Back");
            case 47:
                return new PostsDatabaseObjects.AccessoryExercises("Deadlift (Deficit)", "Back");
            case 48:
                return new PostsDatabaseObjects.AccessoryExercises("Deadlift (Paused Rep)", "Back");
            case 49:
                return new PostsDatabaseObjects.AccessoryExercises("Trap-bar Deadlift", "Back");
            case 50:
                return new PostsDatabaseObjects.AccessoryExercises("Dumbbell Row", "Back");
            case 51:
                return new PostsDatabaseObjects.AccessoryExercises("Good Morning", "Back");
            case 52:
                return new PostsDatabaseObjects.AccessoryExercises("Lat Pulldown (Close-grip)", "Back");
            case 53:
                return new PostsDatabaseObjects.AccessoryExercises("Lat Pulldown", "Back");
            case 54:
                return new PostsDatabaseObjects.AccessoryExercises("Lat Pulldown (Wide-grip)", "Back");
            case 55:
                return new PostsDatabaseObjects.AccessoryExercises("Lat Pulldown (V-bar)", "Back");
            case 56:
                return new PostsDatabaseObjects.AccessoryExercises("Pendlay Row", "Back");
            case 57:
                return new PostsDatabaseObjects.AccessoryExercises("Rack Pull", "Back");
            case 58:
                return new PostsDatabaseObjects.AccessoryExercises("Seated Cable Row", "Back");
            case 59:
                return new PostsDatabaseObjects.AccessoryExercises("T-bar Row", "Back");
            case 60:
                return new PostsDatabaseObjects.AccessoryExercises("Kroc Row", "Back");
            case 61:
                return new PostsDatabaseObjects.AccessoryExercises("Calf Raise (Barbell)", "Legs");
            case 62:
                return new PostsDatabaseObjects.AccessoryExercises("Calf Raise (Machine)", "Legs");
            case 63:
                return new PostsDatabaseObjects.AccessoryExercises("Calf Raise (Smith-Machine)", "Legs");
            case 64:
                return new PostsDatabaseObjects.AccessoryExercises("Calf Raise (Seated)", "Legs");
            case 65:
                return new PostsDatabaseObjects.AccessoryExercises("Front Squat", "Legs");
            case 66:
                return new PostsDatabaseObjects.AccessoryExercises("Back Squat", "Legs");
            case 67:
                return new PostsDatabaseObjects.AccessoryExercises("Romanian Deadlift", "Legs");

            // No case exists for 68, so FetchExercise(68) reaches the final return and yields
            // null, just like an unknown id. The Legs run resumes at 69 and ends at 73.
            case 69:
                return new PostsDatabaseObjects.AccessoryExercises("Leg Curl", "Legs");
            case 70:
                return new PostsDatabaseObjects.AccessoryExercises("Leg Press", "Legs");
            case 71:
                return new PostsDatabaseObjects.AccessoryExercises("Leg Extension", "Legs");
            case 72:
                return new PostsDatabaseObjects.AccessoryExercises("Glute Bridge", "Legs");
            case 73:
                return new PostsDatabaseObjects.AccessoryExercises("Glute-ham Raise", "Legs");
            // Ids 74 to 81 map to "Abs", and 81 is the highest id handled.
            case 74:
                return new PostsDatabaseObjects.AccessoryExercises("Ab-wheel", "Abs");
            case 75:
                return new PostsDatabaseObjects.AccessoryExercises("Cable Crunch", "Abs");
            case 76:
                return new PostsDatabaseObjects.AccessoryExercises("Crunch", "Abs");
            case 77:
                return new PostsDatabaseObjects.AccessoryExercises("Decline Crunch", "Abs");
            case 78:
                return new PostsDatabaseObjects.AccessoryExercises("Hanging Knee Raise", "Abs");
            case 79:
                return new PostsDatabaseObjects.AccessoryExercises("Hanging Leg Raise", "Abs");
            case 80:
                return new PostsDatabaseObjects.AccessoryExercises("Plank", "Abs");
            case 81:
                return new PostsDatabaseObjects.AccessoryExercises("Side Plank", "Abs");
        }
        // Reached for 0, for negative ids, for 68 and for anything above 81. A caller that reads
        // fields of the result without a null check would throw a NullPointerException for those
        // ids.
        return null;
    }
}
