/*
 * Stores concept entity lists in a single Redis hash, with each concept name as a field, through
 * hash operations taken once from the qualified concept template. Callers read a concept's list,
 * change it, and write the whole list back; nothing merges lists on the Redis side.
 */
package com.valrotra.MandatoryValidation.dao;

import com.valrotra.MandatoryValidation.entity.ConceptDataEntity;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ConceptDataDaoImpl implements IConceptDataDao{
	
	/**
	 * Every method uses this one hash key, so all concepts share one Redis hash.
	 */
	private final String CONCEPT_HASH_REFERENCE = "ConceptData";
	private HashOperations hashOperations;
	
	public ConceptDataDaoImpl(@Qualifier("conceptRedisTemplate") RedisTemplate redisTemplate) {
		this.hashOperations = redisTemplate.opsForHash();
	}

	@Override
	public void saveConcept(List<ConceptDataEntity> conceptDataEntitiesList,String concept) {
		// Writes only if the concept field is absent; an existing list is kept unchanged, so
		// appending needs updateConceptData instead.
		hashOperations.putIfAbsent(CONCEPT_HASH_REFERENCE, concept, conceptDataEntitiesList);
	}

	@Override
	public List<ConceptDataEntity> getOneConceptData(String concept) {
		return (List<ConceptDataEntity>) hashOperations.get(CONCEPT_HASH_REFERENCE, concept);
	}

	@Override
	public void updateConceptData(List<ConceptDataEntity> conceptDataEntitiesList,String concept) {
		hashOperations.put(CONCEPT_HASH_REFERENCE, concept, conceptDataEntitiesList);
		
	}

	@Override
	public Map<String, List<ConceptDataEntity>> getAllConceptData() {
		return hashOperations.entries(CONCEPT_HASH_REFERENCE);
	}

	@Override
	public void deleteConceptData(String concept) {
		hashOperations.delete(CONCEPT_HASH_REFERENCE, concept);
	}

	@Override
	public void saveAllConceptData(Map<String, List<ConceptDataEntity>> conceptDataMap) {
		hashOperations.putAll(CONCEPT_HASH_REFERENCE, conceptDataMap);
	}

}
