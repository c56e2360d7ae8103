/*
 * Wraps one named Ehcache region behind a typed key/value API. Subclasses choose the region in the
 * constructor and then use get, put and the other methods, which delegate to that region and
 * unwrap Ehcache Element values.
 */
package com.evbenix.cache;

import java.io.File;
import java.net.URL;
import java.util.List;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.Statistics;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("unchecked")
public abstract class AbstractGenericCache<K, E> {

	private final transient Cache repository;
	private static File ehcacheXML;

	protected AbstractGenericCache(String regionName) {

		// The classpath copy of ehcache.xml is used when it exists as a real file. A resource
		// packed in a jar gives a path that is not a file, so config/ehcache.xml relative to the
		// working directory is used instead.
		final URL url = getClass().getClassLoader().getResource("ehcache.xml");

		if (url != null) {
			ehcacheXML = new File(url.getFile());
		}

		if (ehcacheXML == null || !ehcacheXML.exists()) {
			ehcacheXML = new File("config/ehcache.xml");
		}

		// CacheManager.create returns Ehcache's shared singleton manager, so the configuration
		// path only takes effect on the first creation in the JVM.
		CacheManager manager = CacheManager.create(ehcacheXML.getPath());
		this.repository = manager.getCache(regionName);

	}

	/**
	 * Obtem um elemento da cache para consulta.
	 *
	 * @param key
	 *            Chave do objeto.
	 * @return o objecto.
	 */
	public E get(K key) {
		Element ele = this.repository.get(key);
		return (E) (ele == null ? null : ele.getValue());
	}

	/**
	 * Adiciona um elemento a cache.
	 *
	 * @param key
	 *            Chave do objeto.
	 * @param element
	 *            Elemento a ser adicionado a cache.
	 */
	public void put(K key, E element) {
		this.repository.put(new Element(key, element));
	}

	public int getSize() {
		return this.repository.getSize();
	}

	public void removeAll() {
		this.repository.removeAll();
	}

	public boolean remove(K key) {
		return this.repository.remove(key);
	}

	public boolean containsKey(K key) {
		return this.repository.isKeyInCache(key);
	}

	public Statistics getStatistics() {
		return this.repository.getStatistics();
	}

	/**
	 * Joins the parts with '-', e.g. (35, "ABC") gives "35-ABC".
	 */
	public static String generateCacheKey(Object... keys) {
		return StringUtils.join(keys, '-');
	}

	public List<K> getKeys() {
		return (List<K>) this.repository.getKeys();
	}

}
