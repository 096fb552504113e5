/*
 * Declares two RedisTemplate beans over the shared connection factory, one typed for lists of
 * concept entities and one for plain strings. Consumers pick one by bean name with a qualifier. No
 * serializers are set, so each template uses RedisTemplate's defaults.
 */
package com.valrotra.MandatoryValidation.conf;

import com.valrotra.MandatoryValidation.entity.ConceptDataEntity;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;

@ComponentScan({ "com.valrotra.MandatoryValidation" })
@Configuration
public class AppConfig{
	@Autowired
	EmbededRedis embededRedis;
	
	// Injected by name into the concept DAO, which reads and writes the concept hash through it.
	@Bean(name = "conceptRedisTemplate")
	public RedisTemplate<String, List<ConceptDataEntity>> conceptRedisTemplate(RedisConnectionFactory connectionFactory) {
		RedisTemplate<String, List<ConceptDataEntity>> conceptRedisTemplate = new RedisTemplate<>();
		conceptRedisTemplate.setConnectionFactory(connectionFactory);
		conceptRedisTemplate.opsForHash();
		return conceptRedisTemplate;
	}

	@Bean(name = "errorFormulaRedisTemplate")
	public RedisTemplate<String, String> errorFormulaRedisTemplate(RedisConnectionFactory connectionFactory) {
		RedisTemplate<String, String> errorFormulaRedisTemplate = new RedisTemplate<>();
		errorFormulaRedisTemplate.setConnectionFactory(connectionFactory);
		errorFormulaRedisTemplate.opsForHash();
		return errorFormulaRedisTemplate;
	}
}
