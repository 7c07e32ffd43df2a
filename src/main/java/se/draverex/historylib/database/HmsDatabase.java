/*
 * Declares the Room schema: six entity tables, the type converters that store statuses, dates,
 * place types and lists, and one DAO accessor per table group that DatabaseHandler calls. Room
 * generates the implementation of this abstract class at build time.
 */
package se.draverex.historylib.database;

import se.draverex.historylib.database.converters.ArrayListConverter;
import se.draverex.historylib.database.converters.DateTypeConverter;
import se.draverex.historylib.database.converters.PlaceTypeConverter;
import se.draverex.historylib.database.converters.TourStatusConverter;
import se.draverex.historylib.database.dao.PlaceAttributeDao;
import se.draverex.historylib.database.dao.PlaceDao;
import se.draverex.historylib.database.dao.QuizLevelDao;
import se.draverex.historylib.database.dao.QuizLevelQuestionDao;
import se.draverex.historylib.database.dao.TourAttributeDao;
import se.draverex.historylib.database.dao.TourDao;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.PlaceAttribute;
import se.draverex.historylib.database.entity.QuizLevel;
import se.draverex.historylib.database.entity.QuizLevelQuestion;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.database.entity.TourAttribute;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * DatabaseHandler builds this database with fallbackToDestructiveMigration, so raising this
 * version without a matching migration wipes every table the next time the database opens.
 */
@Database(
        entities = {Tour.class, Place.class, TourAttribute.class, PlaceAttribute.class, QuizLevelQuestion.class, QuizLevel.class},
        version = 14
)
@TypeConverters({TourStatusConverter.class, DateTypeConverter.class, PlaceTypeConverter.class, ArrayListConverter.class})
public abstract class HmsDatabase extends RoomDatabase {
    // Room implements each accessor; DatabaseHandler asks for a DAO on each use rather than
    // keeping one.
    public abstract PlaceDao placeDao();

    public abstract TourDao tourDao();

    public abstract TourAttributeDao tourAttributeDao();

    public abstract PlaceAttributeDao placeAttributeDao();

    public abstract QuizLevelQuestionDao quizLevelQuestionDao();

    public abstract QuizLevelDao quizLevelDao();
}
