/*
 * Holds the single shared roster of Person objects in an ArrayList, kept in insertion order. The
 * roster is filled either by createNewPeople, which makes one uncontrolled person per code, or by
 * addPerson from saved lines; clear starts a new empty list. Every lookup scans the list.
 * getInfluence sums the support that Person.controlAttempt compares, and save writes one
 * saveString line per person.
 */
package testgen;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class PersonManager
{
   ArrayList _people = new ArrayList();
   /**
    * Created when the class loads; the private constructor leaves getInstance as the only way to
    * reach it.
    */
   private static PersonManager _pm = new PersonManager();
   
   private PersonManager()
   {
   }
   
   /**
    * Appends without clearing first, so a second call without clear() puts every code in the
    * roster twice.
    */
   public void createNewPeople()
   {
      for(int i=0;i<Person.thePeople.length;i++)
      {
         Person person = new Person(Person.thePeople[i]);
         _people.add(person);
      }
   }
   
   public Person[] getPeople()
   {
      // Gives a new array each call, but it holds the same Person objects, so changes made through
      // it show in the roster.
      Person p[] = new Person[_people.size()];
      _people.toArray(p);
      return p;
   }
   
   public void clearInfluenceSetThisTurn()
   {
      Iterator i = _people.iterator();
      while (i.hasNext())
      {
         Person p = (Person)i.next();
         p.clearInfluenceSetThisTurn();
      }
   }
   
   public Person[] getPlayerPeople(int playernumber)
   {
      ArrayList people = new ArrayList();
      Iterator i = _people.iterator();
      while (i.hasNext())
      {
         Person p = (Person)i.next();
         if (p.whoInfluences() == playernumber)
            people.add(p);
      }
      Person[] peopleArray = new Person[people.size()];
      people.toArray(peopleArray);
      return peopleArray;
   }
   
   /**
    * Advisors are the entries with advisorFlag 1: C, W, A, T and the H houses.
    */
   public Person[] getPlayerVoters(int playernumber)
   {
      ArrayList people = new ArrayList();
      Iterator i = _people.iterator();
      while (i.hasNext())
      {
         Person p = (Person)i.next();
         if ((p.whoInfluences() == playernumber) && p.isAdvisor())
            people.add(p);
      }
      Person[] peopleArray = new Person[people.size()];
      people.toArray(peopleArray);
      return peopleArray;
   }
   
   public static PersonManager getInstance()
   {
      return _pm;
   }

   public void clearPlayerInfluence()
   {
      Iterator i = _people.iterator();
      while(i.hasNext())
      {
         Person p = (Person)i.next();
         p.clearPlayerInfluence();
      }
   }
   public void clear()
   {
      _people = new ArrayList();
   }
   
   /**
    * Returns the first person with that code and throws when none matches, whereas PlayerManager
    * lookups return null.
    */
   public Person getPerson(String who)
   {
      Iterator i = _people.iterator();
      while(i.hasNext())
      {
         Person p = (Person)i.next();
         if(p.getShortName().equals(who))
            return p;
      }
      throw new RuntimeException("No person " + who);
   }
   
   public Person getPersonFromLongName(String name)
   {
      Iterator i = _people.iterator();
      while(i.hasNext())
      {
         Person p = (Person)i.next();
         if(p.getLongName().equals(name))
            return p;
      }
      throw new RuntimeException("No person " + name);
   }
   
   public void addPerson(String values)
   {
      _people.add(new Person(values));
   }
   
   /**
    * Adds every person's influenceFor(who, player). For example, for "C" and player 2, holding
    * "CL" (3) and "CF" (2) gives 5.
    */
   public int getInfluence(String who, int player)
   {
      Iterator i = _people.iterator();
      int amount = 0;
      while (i.hasNext())
      {
         Person p = (Person)i.next();
         if (p != null)
            amount += p.influenceFor(who, player);
      }
      return amount;
   }

   /**
    * An IOException is printed and the remaining people are skipped. The caller opens and closes
    * the writer.
    */
   public void save(FileWriter file)
   {
      Iterator i = _people.iterator();
      try
      {
         while(i.hasNext())
         {
            file.write(((Person)i.next()).saveString() + "\n");
         }
      }
      catch(IOException ioe)
      {
         ioe.printStackTrace();
      }
   }
}
