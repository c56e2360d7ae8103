/*
 * Chooses a type factory by asking an ordered set of finders, loaded reflectively once when the
 * class initialises, and falls back to the inherited default provider when none of them answers.
 * The finder list is static, so every instance shares it.
 */
package com.evbenix.nfse.input.text.typefactory;

import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class NFSeTypeFactoryProvider
	extends TypeFactoryProvider.DefaultTypeFactoryProvider{

	private static final Logger logger = Logger.getLogger(NFSeTypeFactoryProvider.class);
	
	private static List<TypeFactoryFinder> finders = new ArrayList<TypeFactoryFinder>();
	
	static {
		// One try covers all loading, so a failure on any class name, instantiation or cast to
		// TypeFactoryFinder stops the remaining entries and keeps only the finders added before
		// it.
		try {
			List<Class<?>> listFinders = new ArrayList<Class<?>>(0);
			listFinders.add(Class.forName(StringDecoder.decode("")));
			listFinders.add(Class.forName(StringDecoder.decode("")));
			listFinders.add(Class.forName(StringDecoder.decode("")));
			listFinders.add(Class.forName(StringDecoder.decode("")));
			listFinders.add(Class.forName(StringDecoder.decode("")));
			listFinders.add(Class.forName(StringDecoder.decode("")));
			listFinders.add(Class.forName(StringDecoder.decode("")));
			listFinders.add(Class.forName(StringDecoder.decode("")));
			listFinders.add(Class.forName(StringDecoder.decode("")));
			listFinders.add(Class.forName(StringDecoder.decode("")));
			listFinders.add(Class.forName(StringDecoder.decode("")));
			listFinders.add(Class.forName(StringDecoder.decode("")));
			
			List<Class<?>> listFinderImpls = listFinders;

			for (Iterator<Class<?>> iterator = listFinderImpls.iterator(); iterator.hasNext();) {
				Class<?> clazz = iterator.next();
				// Interfaces are skipped because they cannot be instantiated.
				if (!clazz.isInterface()) {
					finders.add((TypeFactoryFinder) clazz.newInstance());
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public TypeFactory getTypeFactory(String version, String identificator) throws Exception {
		TypeFactory typeFactory = null;
		// The first finder returning non-null wins; a finder that throws is logged and the next is
		// tried, so list order sets precedence.
		for (Iterator<TypeFactoryFinder> iterator = finders.iterator(); iterator.hasNext();) {
			TypeFactoryFinder typeFactoryFinder = iterator.next();
			try {
				typeFactory = typeFactoryFinder.getTypeFactory(version, identificator);
				if (typeFactory == null) {
					continue;
				}
				return typeFactory;
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		return super.getTypeFactory(version, identificator);
	}
	
}
